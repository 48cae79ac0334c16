/*
 * Writes one debug line to Android's log under the given tag.
 */
package util;

import android.util.Log;

public final class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
