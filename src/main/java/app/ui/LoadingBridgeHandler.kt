/*
 * Handles a JavaScript loading call by showing the fragment's loading state; the payload is only
 * logged and the callback is never invoked.
 */
package app.ui

import com.blankj.utilcode.util.LogUtils
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class LoadingBridgeHandler(
    private val fragment: WebViewFragment
) : BridgeHandler {

    override fun handler(data: String?, function: OnBridgeCallback?) {
        fragment.showLoading()

        LogUtils.d("###### [loading] Js call native >>> $data")
    }
}
