/*
 * Mixed static helpers: string joining, integer arithmetic, logging, formatting, Glide image
 * requests and one-element service iterators for kotlinx coroutines. The class also serves as two
 * callbacks. As a renderer event it forwards to Playable.onEvent. As an adapter item click
 * listener it opens a collection page for the clicked row's product id. Instances keep no state,
 * so the callbacks behave the same whichever constructor made them.
 */
package android.support.v4.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson2.schema.JSONSchema;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.api.model.CustomContentViewNftCollectionListData;
import com.google.common.ui.PageNavigator;

import util.Logger2;
import util.RendererListener;

import kotlin.jvm.internal.Intrinsics;

import playback.Playable;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class a_2
		implements RendererListener.Event,
		OnItemClickListener {

	public a_2() {
	}

	/**
	 * All three arguments are ignored; nothing is stored.
	 */
	public a_2(Playable.EventInfo eventInfo, boolean flag, int value) {
	}

	public static int a(int first, int second, int third) {
		 // The three values are ORed, not added, and bit 0x80 is always set; e.g. a(1, 2, 4) gives
		 // 0x87 (135), and a(1, 1, 0) gives 0x81.
		 return first | second | third | 0x80;
	}

	public static Iterator l() {
		try {
			// The iterator yields exactly one new AndroidExceptionPreHandler; any Throwable while
			// building it is rethrown as ServiceConfigurationError with the same message and
			// cause.
			return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static Object c(ConcurrentHashMap map, String key, JSONSchema schema) {
		// Returns the schema already mapped to key, or null when this call stored the new one;
		// ConcurrentHashMap rejects a null key or schema with NullPointerException.
		return map.putIfAbsent(key, schema);
	}

	public static String d(String str, int value) {
		// For example d("id", 5) gives "id5"; a null str becomes "null5".
		return str + value;
	}

	public static Iterator p() {
		try {
			// Same shape as l, but the single element is a new AndroidDispatcherFactory.
			return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static String h(StringBuilder sb, String one, String two, String three) {
		// Appends to the caller's builder, so any earlier content stays in front and the builder
		// remains changed after the call.
		sb.append(one);
		sb.append(two);
		sb.append(three);
		return sb.toString();
	}

	public static int o(int first, int second, int third, int fourth) {
		// For example o(10, 5, 3, 2) is 10 + 5 - 3 - 2 = 10; int overflow wraps silently.
		return first + second - third - fourth;
	}

	public static String f(String str, Object obj) {
		return str + obj;
	}

	/**
	 * Integer division truncates toward zero, and a zero third throws ArithmeticException; b(10,
	 * 3, 2, 1) is 7 / 2 + 1 = 4.
	 */
	public static int b(int first, int second, int third, int fourth) {
		return (first - second) / third + fourth;
	}

	public static void n(String text, String method, String tag) {
		// tag is the last parameter but goes first to Logger2.log; text and method are joined with
		// no separator.
		Logger2.log(tag, text + method);
	}

	public static int r(int first, int second, int third, int fourth) {
		// For example r(17, 2, 5, 1): 17 / 2 = 8, 8 % 5 = 3, then + 1 gives 4; a zero second or
		// third throws ArithmeticException.
		return (first / second) % third + fourth;
	}

	public static String g(String first, String second, String third, String fourth, String fifth) {
		return first + second + third + fourth + fifth;
	}

	/**
	 * The event object must be a Playable; anything else throws ClassCastException.
	 */
	@Override
	public void invoke(Object it) {
		((Playable) it).onEvent();
	}

	@Override
	public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		// Nothing happens when the adapter has no row at position or the row's product id is
		// empty.
		CustomContentViewNftCollectionListData.Row item = (CustomContentViewNftCollectionListData.Row) baseQuickAdapter.getItem(position);
		String id = item != null ? item.getProductId() : null;
		if (!TextUtils.isEmpty(id) && id != null) {
			CustomContentViewNftCollectionListData.Row row = (CustomContentViewNftCollectionListData.Row) baseQuickAdapter.getItem(position);
			// A row of type 3 opens the nftbox page and any other type opens the index page; a
			// null row counts as type 2. The id is appended to the path without encoding.
			if ((row != null ? row.getType() : 2) == 3) {
				PageNavigator.openPage("/pages/nftCollection/nftbox?id=" + id);
			} else {
				PageNavigator.openPage("/pages/nftCollection/index?id=" + id);
			}
		}
	}

	public static StringBuilder j(String format, int value, String str) {
		// For example j("a", 1, "b") returns a fresh builder holding "a1b", still open for more
		// appends.
		return new StringBuilder().append(format).append(value).append(str);
	}

	public static String i(Object[] args, int count, String name, String message) {
		// Only the first count arguments reach String.format, with name as the format string; a
		// count above args.length pads with nulls. message is the expression text the Kotlin null
		// check reports.
		String format = String.format(name, Arrays.copyOf(args, count));
		Intrinsics.checkNotNullExpressionValue(format, message);
		return format;
	}

	public static StringBuilder k(String first, String second) {
		return new StringBuilder().append(first).append(second);
	}

	public static int q(int first, int second, int third, int fourth) {
		// For example q(5, 2, 3, 1) is (5 - 2) * 3 + 1 = 10.
		return (first - second) * third + fourth;
	}

	public static RequestBuilder m(ImageView imageView, String descriptionImage, String url) {
		// The view is checked non-null with descriptionImage as the reported expression. The
		// request is tied to the view's context, and nothing loads until the caller completes the
		// returned builder, for example with into.
		Intrinsics.checkNotNullExpressionValue(imageView, descriptionImage);
		return Glide.with(imageView.getContext()).load(url);
	}

}
