/*
 * Static helpers for fastjson2 ObjectReader, plus one-call forwarders to Android and collection
 * APIs. e reads a JSONB object field by field. It matches each name by hash, with an optional
 * lower-case retry, and hands off to another reader when a leading type key names a different
 * type. a builds an object from a Map and converts each value toward its field's type before
 * storing it. d, g and h find field readers by hash, and the rest each forward to a single call.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.text.Html;
import android.text.Spanned;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.Menu;
import android.view.PointerIcon;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Toolbar;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.JSONFactory;
import com.alibaba.fastjson2.reader.FieldReader;
import com.alibaba.fastjson2.reader.ObjectReader;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.alibaba.fastjson2.util.Fnv;
import com.alibaba.fastjson2.util.TypeUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public final class c_2 {

	/**
	 * The result is the instance filled from the fields read. An empty object, or one whose fields
	 * all go unmatched, still gets a fresh instance from createInstance.
	 */
	public static Object e(ObjectReader reader, JSONReader jsonReader, Type type, Object object, long features) {
		// When both isArray() and isSupportBeanArray() hold, the array-mapped form is read instead.
		if (jsonReader.isArray() && jsonReader.isSupportBeanArray()) {
			return reader.readArrayMappingJSONBObject(jsonReader, type, object, features);
		}

		Object result = null;
		// The opening marker is consumed only if present, so the loop also works when it was
		// consumed earlier.
		jsonReader.nextIfObjectStart();

		// index counts every field, including skipped and unmatched ones, so a type key is
		// honoured only in the very first position.
		int index = 0;

		while (!jsonReader.nextIfObjectEnd()) {
			long hashCode64 = jsonReader.readFieldNameHashCode();

			// a type key in the first position may switch to another reader
			if (hashCode64 == reader.getTypeKeyHash() && index == 0) {
				long typeHash = jsonReader.readTypeHashCode();
				JSONReader.Context ctx = jsonReader.getContext();
				// Resolution tries the type hash first; only when that fails is the type name read
				// as a string and looked up through the context.
				ObjectReader objectReader = reader.autoType(ctx, typeHash);
				if (objectReader == null) {
					String typeName = jsonReader.getString();
					objectReader = ctx.getObjectReaderAutoType(typeName, null);
					if (objectReader == null) {
						// If neither autoType nor getObjectReaderAutoType resolves the name, reading fails with
						// JSONException.
						throw new JSONException(e_2.e("No suitable ObjectReader found for", typeName, jsonReader));
					}
				}
				// A different reader takes over the rest of the input and its result is returned
				// as-is. When the same reader is resolved, reading continues here.
				if (objectReader != reader) {
					return objectReader.readJSONBObject(jsonReader, type, object, features);
				}
				index++;
				continue;
			}

			// A zero name hash moves on to the next field without calling skipValue.
			if (hashCode64 == 0) {
				index++;
				continue;
			}

			FieldReader fieldReader = reader.getFieldReader(hashCode64);
			// With no exact match and smart match on for the combined features, retry through
			// getFieldReaderLCase with the lower-case name hash, unless it equals the first.
			if (fieldReader == null && jsonReader.isSupportSmartMatch(features | reader.getFeatures())) {
				long hash = jsonReader.getNameHashCodeLCase();
				if (hash != hashCode64) {
					fieldReader = reader.getFieldReaderLCase(hash);
				}
			}

			if (fieldReader == null) {
				// An unknown field's value is skipped.
				jsonReader.skipValue();
				index++;
				continue;
			}

			// The instance is created only at the first matched field, so a leading type key that
			// switches reader is handled before anything is built here.
			if (result == null) {
				// The context's features are combined with the caller's features.
				result = reader.createInstance(jsonReader.getContext().getFeatures() | features);
			}

			// The field reader reads the value from the input and stores it into result.
			fieldReader.readFieldValue(jsonReader, result);
			index++;
		}

		// When no field matched, an instance is still created with the same combined features.
		return result == null
				? reader.createInstance(jsonReader.getContext().getFeatures() | features)
				: result;
	}

	public static FieldReader d(ObjectReader reader, String str) {
		// Exact hash first; the getFieldReaderLCase lookup runs only when the lower-case hash
		// differs.
		long hash = Fnv.hashCode64(str);
		FieldReader fieldReader = reader.getFieldReader(hash);
		if (fieldReader == null) {
			long lcaseHash = Fnv.hashCode64LCase(str);
			if (lcaseHash != hash) {
				fieldReader = reader.getFieldReaderLCase(lcaseHash);
			}
		}
		// null when neither the exact hash nor the lower-case hash finds a reader.
		return fieldReader;
	}

	public static Object a(ObjectReader reader, Map map, long features) {
		// The default provider, not one from the caller, is used for autoType, reader lookup and
		// value conversion.
		ObjectReaderProvider provider = JSONFactory.getDefaultObjectReaderProvider();
		String typeKey = reader.getTypeKey();
		Object typeValue = map.get(typeKey);
		// Only a String value under the type key triggers resolution; a missing key or any other
		// value type builds with this reader.
		if (typeValue instanceof String) {
			String typeStr = (String) typeValue;
			long typeHash = Fnv.hashCode64(typeStr);
			ObjectReader objectReader = null;
			// autoType is tried only with SupportAutoType in features or for an ObjectReaderSeeAlso reader (package-private: matched by name).
			if ((JSONReader.Feature.SupportAutoType.mask & features) != 0 || "com.alibaba.fastjson2.reader.ObjectReaderSeeAlso".equals(reader.getClass().getName())) {
				objectReader = reader.autoType(provider, typeHash);
			}
			// Falls back to provider.getObjectReader with the type name, object class and combined features;
			// failing that, JSONException.
			if (objectReader == null && (objectReader = provider.getObjectReader(typeStr, reader.getObjectClass(), reader.getFeatures() | features)) == null) {
				throw new JSONException(f_2.q("No suitable ObjectReader found for", typeStr));
			}
			if (objectReader != reader) {
				// The other reader receives the whole map, type entry included, with the caller's
				// features.
				return objectReader.createInstance(map, features);
			}
		}
		// The instance is created with no features, unlike e, which combines the caller's
		// features.
		Object object = reader.createInstance(0L);
		Iterator iterator = map.entrySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				break;
			}
			Map.Entry entry = (Map.Entry) iterator.next();
			String fieldName = entry.getKey().toString();
			Object value = entry.getValue();
			FieldReader fieldReader = reader.getFieldReader(fieldName);
			if (fieldReader == null) {
				// Keys are matched by their toString text; unmatched keys go to acceptExtra with
				// their raw values.
				reader.acceptExtra(object, fieldName, entry.getValue());
			} else {
				Class clazz = fieldReader.fieldClass;
				Type type = fieldReader.fieldType;
				if (value != null) {
					Class cls = value.getClass();
					Class<?> targetClass = fieldReader.fieldClass;
					if (cls != targetClass) {
						// First step: if the provider has a converter from the value's class to
						// the field class, it is applied; otherwise the value is kept.
						Function converter = provider.getTypeConvert(cls, targetClass);
						if (converter != null) {
							value = converter.apply(value);
						}
					}
				}
				// Second step compares against fieldType. For a generic field this is a
				// ParameterizedType, which never equals a runtime class, so a List value for a
				// List<String> field is still converted.
				if (value != null && type != value.getClass()) {
					if (value instanceof JSONObject) {
						// JSON containers convert straight to the field's full generic type.
						value = ((JSONObject) value).to(type);
					} else if (value instanceof JSONArray) {
						value = ((JSONArray) value).to(type);
					} else if (features != 0 || clazz.isInstance(value) || fieldReader.format != null) {
						// round-trip through JSON to let the field's reader convert the value
						JSONReader json = JSONReader.of(e_2.n(value));
						Throwable throwable = null;
						try {
							value = fieldReader.getObjectReader(json).readObject(json, null, entry.getKey(), features);
						} catch (Throwable e) {
							throwable = e;
							throw e;
						} finally {
							// The temporary reader is closed on both paths. If closing fails after
							// an earlier error, the close error is attached as suppressed, so the
							// first error propagates.
							if (throwable != null) {
								try {
									json.close();
								} catch (Throwable suppressed) {
									throwable.addSuppressed(suppressed);
								}
							} else {
								json.close();
							}
						}
					} else {
						// Any other value is converted to the field class by TypeUtils.cast.
						value = TypeUtils.cast(value, clazz, provider);
					}
				}
				// The final value is stored even when it is null.
				fieldReader.accept(object, value);
			}
		}
		Function function = reader.getBuildFunction();
		// With a build function, its result over the populated instance is returned instead of the
		// instance itself.
		return function != null ? function.apply(object) : object;
	}

	public static Object b(ObjectReader reader, Map map, JSONReader.Feature... features) {
		long featureMask = 0L;
		for (JSONReader.Feature feature : features) {
			// Masks are ORed, so repeated features change nothing and an empty array gives 0.
			featureMask |= feature.mask;
		}
		return reader.createInstance(map, featureMask);
	}

	public static void c(ObjectReader reader) {
		// Always throws; the message is the reader's runtime class name.
		throw new UnsupportedOperationException(reader.getClass().getName());
	}

	public static boolean g(ObjectReader reader, Object object, long fieldHash, int value) {
		FieldReader fieldReader = reader.getFieldReader(fieldHash);
		if (fieldReader == null) {
			// Returns false without touching object when no reader matches fieldHash.
			return false;
		}
		// The int argument picks FieldReader's int accept overload; h below does the same with
		// long.
		fieldReader.accept(object, value);
		return true;
	}

	public static boolean h(ObjectReader reader, Object object, long fieldHash, long value) {
		FieldReader fieldReader = reader.getFieldReader(fieldHash);
		if (fieldReader == null) {
			return false;
		}
		fieldReader.accept(object, value);
		return true;
	}

	public static Object f(ObjectReader reader, JSONReader jsonReader) {
		// Uses the reader's own features and passes no type or field name.
		return reader.readObject(jsonReader, null, null, reader.getFeatures());
	}

	public static void A(DatagramSocket datagramSocket) throws SocketException {
        TrafficStats.untagDatagramSocket(datagramSocket);
    }

	public static void B(Collection collection, Consumer lambda) {
		collection.forEach(lambda);
	}

	public static void C(IdentityHashMap identityHashMap, Class cls) {
		// "JO1" is stored only when cls has no mapping yet; an existing value is kept.
		identityHashMap.putIfAbsent(cls, "JO1");
	}

	public static void D(Map map, String str, Class cls) {
		// An existing mapping for str is kept.
		map.putIfAbsent(str, cls);
	}

	public static boolean E(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

	public static boolean F(UserManager userManager) {
        return userManager.isUserUnlocked();
    }

	public static float i(int color) {
        // The relative luminance lies between 0 and 1.
        return Color.luminance(color);
    }

	public static int j(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getDrawingOrder();
    }

	public static int k(Toolbar toolbar) {
        return toolbar.getTitleMarginTop();
    }

	public static Notification.Builder l(Context context, Notification notification) {
        // Builds a fresh builder from an already built notification.
        return Notification.Builder.recoverBuilder(context, notification);
    }

	public static Rect m(ActivityOptions options) {
        return options.getLaunchBounds();
    }

	public static DragAndDropPermissions n(Activity activity, DragEvent dragEvent) {
        return activity.requestDragAndDropPermissions(dragEvent);
    }

	public static File o(Context context) {
        return context.getDataDir();
    }

	public static CharSequence p(AccessibilityWindowInfo accessibilityWindowInfo) {
        return accessibilityWindowInfo.getTitle();
    }

	public static Object q(Map map, String str, FieldReader fieldReader) {
		// Returns the reader already mapped to str, or null when this call stored fieldReader.
		return map.putIfAbsent(str, fieldReader);
	}

	public static String r(Spanned spanned, int option) {
        // option is passed through as the toHtml paragraph option.
        return Html.toHtml(spanned, option);
    }

	public static Annotation s(GenericDeclaration genericDeclaration, Class cls) {
        return genericDeclaration.getDeclaredAnnotation(cls);
    }

	public static void t(MediaBrowser mediaBrowser, String str, MediaBrowser.SubscriptionCallback subscriptionCallback) {
        mediaBrowser.unsubscribe(str, subscriptionCallback);
    }

	public static void u(MediaController.TransportControls transportControls, Uri uri, Bundle bundle) {
        transportControls.prepareFromUri(uri, bundle);
    }

	public static void v(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

	public static void w(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }

	public static void z(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setImportantForAccessibility(z);
    }

	public static void x(View view, View.DragShadowBuilder dragShadowBuilder) {
        view.updateDragShadow(dragShadowBuilder);
    }

	public static void y(Window.Callback callback, List shortcutGroups, Menu menu, int deviceId) {
        callback.onProvideKeyboardShortcuts(shortcutGroups, menu, deviceId);
    }
}
