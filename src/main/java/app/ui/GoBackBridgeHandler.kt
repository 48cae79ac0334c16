/*
 * Handles a JavaScript goback call by stepping the web fragment back. When goBack returns null,
 * the activity is finished if shouldFinishActivity allows it.
 */
package app.ui

import com.blankj.utilcode.util.LogUtils
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class GoBackBridgeHandler(private val fragment: WebViewFragment) : BridgeHandler {
    override fun handler(data: String?, cb: OnBridgeCallback?) {
        LogUtils.d("###### [goback] Js call native >>> $data")

        WebViewFragment.goBack(fragment) ?: let {
            if(WebViewFragment.shouldFinishActivity(fragment)){
                fragment.requireActivity().finish()
            }
        }
    }
}
