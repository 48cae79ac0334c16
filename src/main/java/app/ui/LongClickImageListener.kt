/*
 * On a long press in the web view, checks whether an image was hit. If so, shows a dialog of
 * options from a string array resource, with choices handled by LongClickMenuListener using the
 * image source.
 */
package app.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.share.LongClickMenuListener
import com.blankj.utilcode.util.Utils
import com.google.common.ui.WebViewFragment
import com.google.common.webview.X5WebView
import com.google.i18n.R
import com.tencent.smtt.sdk.WebView

class LongClickImageListener(
    private val fragment: WebViewFragment,
    private val webView: X5WebView
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val result = webView.hitTestResult

        if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val context = fragment.requireActivity()
            // extra is the image source that the menu handler receives.
            val src = webView.hitTestResult.extra
            val builder = AlertDialog.Builder(context)
            builder
                .setItems(Utils.getApp().resources.getStringArray(R.array.web_long_click_options), LongClickMenuListener(context, src))
                .show()
            // Returning true marks the long press as consumed; any other hit type returns false,
            // leaving it unconsumed.
            return true
        }

        return false
    }
}
