/*
 * Exercises the JavaScript bridge of WebViewFragment inside PageActivity. open builds a
 * PageActivity, with a URL extra for a standalone page or without one for the home page, and
 * returns its only fragment. call invokes a named handler as page script would, idles the main
 * looper, and returns the last script the shadow WebView evaluated; that is how a handler's
 * callback answer is read. image is a small PNG data URI used by the share and long-press tests.
 * Started activities, dialogs and toasts are read from Robolectric shadows.
 */
package com.google.common.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import android.view.View
import android.webkit.WebView
import app.config.AppConfig
import app.event.EventActionData
import app.user.UserIdHolder
import app.util.KvStore
import com.blankj.utilcode.util.EncryptUtils
import com.google.app.Host.toastText
import com.google.app.Host.waitUntil
import com.google.base.R
import com.google.common.tools.LocalStorageTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Collects EventActionData actions only while userLoggedInAndOut keeps this test registered.
     */
    private val events = ArrayList<Int>()

    /** A web page opened for a path (standalone), or the home page. */
    private fun open(standalone: Boolean = true): WebViewFragment {
        val intent = Intent(app, PageActivity::class.java)
        // The URL extra is what makes the page standalone. Without it, the fragment serves as the
        // home page, and forwardPage loads in place there instead of opening a new screen.
        if (standalone) intent.putExtra(PageActivity.URL, AppConfig.getFullUrl("/pages/a", true))
        val activity = Robolectric.buildActivity(PageActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.single() as WebViewFragment
    }

    /** The page's script calling a handler; the bridge's answer is the script it runs. */
    private fun WebViewFragment.call(name: String, data: String?): String? {
        // "cb" is the callback id, which comes back as the first argument of
        // NativeBridge.onCallback in the answer.
        webView.callHandler(name, data, "cb")
        ShadowLooper.idleMainLooper()
        // Returns the last script ever evaluated, so a handler that answers nothing yields the
        // previous script, or null if there was none.
        return shadowOf(webView.view as WebView).lastEvaluatedJavascript
    }

    /**
     * The last URL loaded into this page's WebView, used to see in-place navigation.
     */
    private val WebViewFragment.lastUrl get() = shadowOf(webView.view as WebView).lastLoadedUrl
    /**
     * These helpers pop the next started activity, so each started activity can be checked only
     * once.
     */
    private fun startedClass() = shadowOf(app).nextStartedActivity?.component?.className
    private fun startedPage() = shadowOf(app).nextStartedActivity?.getStringExtra(PageActivity.PAGE)

    private val image = ByteArrayOutputStream().also {
        // A 4×4 ARGB bitmap is compressed to PNG, base64-encoded without line breaks, and prefixed
        // as a data URI. It is built once per test instance.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray().let { "data:image/png;base64," + Base64.encodeToString(it, Base64.NO_WRAP) }

    @Subscribe
    fun onEvent(event: EventActionData<Any?>) {
        events += event.action
    }

    @Test
    fun forwardPage() {
        val page = open()
        // On a standalone page, a native path opens the market index in a new PageActivity and
        // finishes the current one.
        page.call("forwardPage", "/pages/market/index?id=1")
        assertEquals(YTXBasePageNftMarketFragmentV2::class.java.name, startedPage())
        assertTrue(page.requireActivity().isFinishing)
        val other = open(false)
        // On the home page, forwardPage loads in place: an empty path gives baseWebUrl, and
        // "pages/b" gets a slash added, giving baseWebUrl + "/pages/b".
        other.call("forwardPage", "")
        assertEquals(AppConfig.baseWebUrl, other.lastUrl)
        other.call("forwardPage", "pages/b")
        assertEquals(AppConfig.baseWebUrl + "/pages/b", other.lastUrl)
        assertFalse(other.requireActivity().isFinishing)
    }

    @Test
    fun getToken() {
        val page = open()
        // With nativeCoreFlag off, getToken answers nothing.
        AppConfig.nativeCoreFlag = false
        assertNull(page.call("getToken", null))
        AppConfig.nativeCoreFlag = true
        // With the flag on but no stored token, it starts LoginActivity with the slide_from_right
        // enter animation.
        page.call("getToken", null)
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertEquals(R.anim.slide_from_right, shadowOf(page.requireActivity()).pendingTransitionEnterAnimationResourceId)
        KvStore.putString("token", "t1")
        // With a stored token, the answer is the JSON {"token":"t1"} escaped inside a JS string
        // literal.
        assertEquals("window.NativeBridge.onCallback(\"cb\", \"{\\\"token\\\":\\\"t1\\\"}\")", page.call("getToken", null))
    }

    @Test
    fun goBack() {
        val page = open()
        val web = shadowOf(page.webView.view as WebView)
        // When the WebView can go back, goback steps back once and keeps the activity. When it
        // cannot, it finishes the activity.
        web.setCanGoBack(true)
        page.call("goback", null)
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.requireActivity().isFinishing)
        web.setCanGoBack(false)
        page.call("goback", null)
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun loadingAndRouterChanged() {
        val page = open()
        val loading = page.requireView().findViewById<View>(com.google.common.R.id.loading)
        // "loading" shows the loading view, and a following "share" hides it again.
        page.call("loading", null)
        assertEquals(View.VISIBLE, loading.visibility)
        page.call("share", null)
        assertEquals(View.GONE, loading.visibility)
        // A native path opens the market list page in a new activity.
        page.call("jsRouterChanged", "/pages/market/list")
        assertEquals(YTXBasePageNftMarketListPageV3::class.java.name, startedPage())
        val home = open(false)
        // "/" keeps the home page open but finishes a standalone page.
        home.call("jsRouterChanged", "/")
        assertFalse(home.requireActivity().isFinishing)
        page.call("jsRouterChanged", "/")
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun shareSavesToAlbum() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The "true&" prefix saves the image straight away. The file is named after the MD5 of the
        // whole data URI string.
        open().call("share", "true&$image")
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "share_${EncryptUtils.encryptMD5ToString(image)}.png")
        // Saving runs off the main thread, so the test waits for both the file and the toast.
        assertTrue(waitUntil { file.exists() && toastText() != null })
        assertEquals("Saved to the album", toastText())
    }

    @Test
    fun shareDialog() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Without the prefix, share shows a dialog fragment through PageNavigator.dialog.
        open().call("share", image)
        val dialog = PageNavigator.dialog!!.requireView()
        assertTrue(PageNavigator.dialog!!.isAdded)
        dialog.findViewById<View>(com.google.common.R.id.ll_share).performClick()
        // Sharing writes the file first and then starts a chooser, so the test waits for the
        // start.
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared Uri comes from utilcode's FileProvider for the app package.
        assertEquals("com.example.app.utilcode.fileprovider", sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.authority)
        // "=A" is not valid base64, so saving fails and the decoder's message appears in the
        // toast.
        open().call("share", "=A")
        PageNavigator.dialog!!.requireView().findViewById<View>(com.google.common.R.id.ll_save).performClick()
        assertTrue(waitUntil { toastText()?.contains("bad base-64") == true })
        PageNavigator.dialog!!.requireView().findViewById<View>(com.google.common.R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(PageNavigator.dialog!!.isAdded)
    }

    @Test
    fun userLoggedInAndOut() {
        val page = open()
        // Empty data is ignored and nobody is logged in.
        page.call("userLoggedIn", "")
        assertFalse(LocalStorageTools.isLoggedIn())
        // JSON with a token and userId logs in and also sets UserIdHolder.id.
        page.call("userLoggedIn", "{\"token\":\"t2\",\"userId\":\"7\"}")
        assertTrue(LocalStorageTools.isLoggedIn())
        assertEquals("7", LocalStorageTools.getLoggedInData()!!.id)
        assertEquals("7", UserIdHolder.id)
        EventBus.getDefault().register(this)
        // Logging out clears the login, posts action 12 once, and finishes the activity.
        page.call("userLogout", null)
        EventBus.getDefault().unregister(this)
        assertFalse(LocalStorageTools.isLoggedIn())
        assertEquals(listOf(12), events)
        assertTrue(page.requireActivity().isFinishing)
    }

    /** A long press as View does it (the host has no WebView provider to pass it on). */
    private fun longPress(page: WebViewFragment): Boolean {
        // Reads View's private ListenerInfo by reflection to get the long-click listener the
        // fragment installed, then calls it directly and returns its result.
        val info = ReflectionHelpers.callInstanceMethod<Any>(page.webView.view, "getListenerInfo")
        return ReflectionHelpers.getField<View.OnLongClickListener>(info, "mOnLongClickListener").onLongClick(page.webView.view)
    }

    @Test
    fun longPressOnImage() {
        val page = open()
        // HitTestResult has no public constructor, and its type and extra are set through hidden
        // setters.
        val result = ReflectionHelpers.callConstructor(WebView.HitTestResult::class.java)
        shadowOf(page.webView.view as WebView).setHitTestResult(result)
        ReflectionHelpers.callInstanceMethod<Any>(result, "setType", ReflectionHelpers.ClassParameter.from(Int::class.java, WebView.HitTestResult.UNKNOWN_TYPE))
        // For an unknown hit type, the listener returns false and shows no dialog.
        assertFalse(longPress(page))
        assertNull(ShadowDialog.getLatestDialog())
        ReflectionHelpers.callInstanceMethod<Any>(result, "setType", ReflectionHelpers.ClassParameter.from(Int::class.java, WebView.HitTestResult.IMAGE_TYPE))
        ReflectionHelpers.callInstanceMethod<Any>(result, "setExtra", ReflectionHelpers.ClassParameter.from(String::class.java, image))
        // For an image hit, it returns true and shows a three-item menu.
        assertTrue(longPress(page))
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(3, menu.listView.adapter.count)
        // Item 2 copies the image's extra, here the data URI, to the clipboard.
        menu.listView.performItemClick(null, 2, 2)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(image, clip.getItemAt(0).text)
    }
}
