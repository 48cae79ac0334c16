/*
 * Static forwarders: they parse HTML into a Spanned with the given flags, request drag-and-drop
 * permissions and discard the result, and add put-if-absent map entries keyed by "JA1", by class,
 * or by field name.
 */
package android.support.v4.media;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.DragEvent;

import java.util.IdentityHashMap;
import java.util.Map;

public final class d_2 {

	public static Spanned d(int flags, String str) {
		// The parameter order is the reverse of Html.fromHtml.
		return Html.fromHtml(str, flags);
	}

	public static void h(Activity activity, DragEvent dragEvent) {
		activity.requestDragAndDropPermissions(dragEvent);
	}

	public static void q(Map map, Class<?> clazz) {
		map.putIfAbsent("JA1", clazz);
	}

	public static void p(IdentityHashMap map, Class<?> clazz) {
		map.putIfAbsent(clazz, "JA1");
	}

	public static void r(Map fieldReaderMap, String fieldName, com.alibaba.fastjson2.reader.FieldReader fieldReader) {
		fieldReaderMap.putIfAbsent(fieldName, fieldReader);
	}
}
