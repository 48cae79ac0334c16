package android.support.v4.media;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONReader;

public final class e_2 {
    /** The message with the name, and where the reader stands. */
    public static String e(String message, String name, JSONReader reader) {
        return reader.info(message + " " + name);
    }

    /** The value as JSON text. */
    public static String n(Object value) {
        return JSON.toJSONString(value);
    }
}
