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
import com.alibaba.fastjson2.q;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.blankj.utilcode.util.t_2;
import com.bumptech.glide.manager.s_2$d_2$a;

import e0.r5_2;
import e0.x1_2;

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
import java.util.function.Function;

public final class c_2 {

	/**
	 * Reads a binary JSON object field by field. The instance is only created at the first known
	 * field, and an object with none still yields a new instance.
	 */
	public static Object e(x1_2 reader, JSONReader jsonReader, Type type, Object object, long features) {
		// When both x() and J() hold, the array-mapped form is read instead.
		if (jsonReader.x() && jsonReader.J()) {
			return reader.readArrayMappingJSONBObject(jsonReader, type, object, features);
		}

		Object result = null;
		jsonReader.X();

		int index = 0;

		// Every name, whether read or skipped, advances index, so index 0 means the first name
		// only.
		while (!jsonReader.W()) {
			long hashCode64 = jsonReader.w0();

			// a type key in the first position may switch to another reader
			if (hashCode64 == reader.getTypeKeyHash() && index == 0) {
				// A type key is honoured only at index 0; later it is looked up like any other
				// field.
				long typeHash = jsonReader.k1();
				JSONReader.b_2 ctx = jsonReader.a;
				x1_2 objectReader = reader.autoType(ctx, typeHash);
				if (objectReader == null) {
					String typeName = jsonReader.s();
					objectReader = ctx.g(null, typeName);
					if (objectReader == null) {
						// If neither autoType nor ctx.g resolves the name, reading fails with
						// JSONException.
						throw new JSONException(e_2.e("No suitable ObjectReader found for", typeName, jsonReader));
					}
				}
				// Another reader takes over the rest of the object, including creating it; the
				// same reader just carries on.
				if (objectReader != reader) {
					return objectReader.readJSONBObject(jsonReader, type, object, features);
				}
				index++;
				continue;
			}

			// A zero name hash is skipped, still counting toward index.
			if (hashCode64 == 0) {
				index++;
				continue;
			}

			e0.d_2 fieldReader = reader.getFieldReader(hashCode64);
			// With no exact match and L() true for the combined features, retry through
			// getFieldReaderLCase with the hash from p(), unless it equals the first.
			if (fieldReader == null && jsonReader.L(features | reader.getFeatures())) {
				long hash = jsonReader.p();
				if (hash != hashCode64) {
					fieldReader = reader.getFieldReaderLCase(hash);
				}
			}

			if (fieldReader == null) {
				// An unknown field's value is skipped with s1().
				jsonReader.s1();
				index++;
				continue;
			}

			if (result == null) {
				// The context's k flags are combined with the caller's features.
				result = reader.createInstance(jsonReader.a.k | features);
			}

			fieldReader.q(jsonReader, result);
			index++;
		}

		return result == null
				? reader.createInstance(jsonReader.a.k | features)
				: result;
	}

	public static e0.d_2 d(x1_2 reader, String str) {
		// Exact hash first; the getFieldReaderLCase lookup runs only when t_2.v gives a different
		// hash.
		long hash = t_2.u(str);
		e0.d_2 fieldReader = reader.getFieldReader(hash);
		if (fieldReader == null) {
			long lcaseHash = t_2.v(str);
			if (lcaseHash != hash) {
				fieldReader = reader.getFieldReaderLCase(lcaseHash);
			}
		}
		return fieldReader;
	}

	/**
	 * Builds an object from a map. A string type value may hand off to another reader; otherwise
	 * each entry is set through its field reader and unknown keys go to acceptExtra.
	 */
	public static Object a(x1_2 reader, Map map, long features) {
		ObjectReaderProvider provider = com.alibaba.fastjson2.c_2.c();
		String typeKey = reader.getTypeKey();
		Object typeValue = map.get(typeKey);
		if (typeValue instanceof String) {
			String typeStr = (String) typeValue;
			long typeHash = t_2.u(typeStr);
			x1_2 objectReader = null;
			// autoType is tried only with SupportAutoType in features or for an r5_2 reader.
			if ((JSONReader.Feature.SupportAutoType.mask & features) != 0 || (reader instanceof r5_2)) {
				objectReader = reader.autoType(provider, typeHash);
			}
			// Falls back to provider.i with the type name, object class and combined features;
			// failing that, JSONException.
			if (objectReader == null && (objectReader = provider.i(typeStr, reader.getObjectClass(), reader.getFeatures() | features)) == null) {
				throw new JSONException(f_2.q("No suitable ObjectReader found for", typeStr));
			}
			if (objectReader != reader) {
				return objectReader.createInstance(map, features);
			}
		}
		// Created with no features, whatever the caller passed.
		Object object = reader.createInstance(0L);
		Iterator iterator = map.entrySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				break;
			}
			Map.Entry entry = (Map.Entry) iterator.next();
			String fieldName = entry.getKey().toString();
			Object value = entry.getValue();
			e0.d_2 fieldReader = reader.getFieldReader(fieldName);
			if (fieldReader == null) {
				reader.acceptExtra(object, fieldName, entry.getValue());
			} else {
				Class clazz = fieldReader.c;
				Type type = fieldReader.d;
				if (value != null) {
					Class cls = value.getClass();
					Class<?> targetClass = fieldReader.c;
					// Converted only when the class differs and the provider has a converter;
					// otherwise the value is kept.
					if (cls != targetClass) {
						Function converter = provider.l(cls, targetClass);
						if (converter != null) {
							value = converter.apply(value);
						}
					}
				}
				// A generic field type never equals a Class, so such fields always go through
				// conversion.
				if (value != null && type != value.getClass()) {
					if (value instanceof JSONObject) {
						value = ((JSONObject) value).to(type);
					} else if (value instanceof JSONArray) {
						value = ((JSONArray) value).to(type);
					} else if (features != 0 || clazz.isInstance(value) || fieldReader.f != null) {
						// round-trip through JSON to let the field's reader convert the value
						q json = JSONReader.c0(e_2.n(value));
						// If reading fails and closing then fails too, the close error is added as
						// suppressed and the read error is thrown.
						Throwable throwable = null;
						try {
							value = fieldReader.l(json).readObject(json, null, entry.getKey(), features);
						} catch (Throwable e) {
							throwable = e;
							throw e;
						} finally {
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
						// Any other value is converted to the field class by a_2.b.
						value = com.alibaba.fastjson2.util.a_2.b(value, clazz, provider);
					}
				}
				// A null value is passed to the field reader unchanged.
				fieldReader.c(object, value);
			}
		}
		Function function = reader.getBuildFunction();
		// When a build function exists, its result is returned instead of the filled object.
		return function != null ? function.apply(object) : object;
	}

	public static Object b(x1_2 reader, Map map, JSONReader.Feature... features) {
		// The masks are ORed; no features gives 0.
		long featureMask = 0L;
		for (JSONReader.Feature feature : features) {
			featureMask |= feature.mask;
		}
		return reader.createInstance(map, featureMask);
	}

	public static void c(x1_2 reader) {
		// Always throws, naming the reader's class.
		throw new UnsupportedOperationException(reader.getClass().getName());
	}

	public static boolean g(x1_2 reader, Object object, long fieldHash, int value) {
		e0.d_2 fieldReader = reader.getFieldReader(fieldHash);
		// Returns false and leaves object unchanged when no field reader matches the hash.
		if (fieldReader == null) {
			return false;
		}
		fieldReader.a(object, value);
		return true;
	}

	public static boolean h(x1_2 reader, Object object, long fieldHash, long value) {
		e0.d_2 fieldReader = reader.getFieldReader(fieldHash);
		// Returns false and leaves object unchanged when no field reader matches the hash.
		if (fieldReader == null) {
			return false;
		}
		fieldReader.b(object, value);
		return true;
	}

	public static Object f(x1_2 reader, JSONReader jsonReader) {
		return reader.readObject(jsonReader, null, null, reader.getFeatures());
	}

	public static void A(DatagramSocket datagramSocket) throws SocketException {
        TrafficStats.untagDatagramSocket(datagramSocket);
    }

	public static void B(Collection collection, com.alibaba.fastjson2.h_2.b_2.b_3 lambda) {
		collection.forEach(lambda);
	}

	public static void C(IdentityHashMap identityHashMap, Class cls) {
		// An existing mapping for the class is kept.
		identityHashMap.putIfAbsent(cls, "JO1");
	}

	public static void D(Map map, String str, Class cls) {
		// An existing entry for the key is kept.
		map.putIfAbsent(str, cls);
	}

	public static boolean E(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

	public static boolean F(UserManager userManager) {
        return userManager.isUserUnlocked();
    }

	public static float i(int color) {
        return Color.luminance(color);
    }

	public static int j(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getDrawingOrder();
    }

	public static int k(Toolbar toolbar) {
        return toolbar.getTitleMarginTop();
    }

	public static Notification.Builder l(Context context, Notification notification) {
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

	public static Object q(Map map, String str, e0.d_2 fieldReader) {
		// Returns the field reader already stored under the name, or null if this one was added.
		return map.putIfAbsent(str, fieldReader);
	}

	public static String r(Spanned spanned, int option) {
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

	public static void v(ConnectivityManager connectivityManager, s_2$d_2$a networkCallback) {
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
