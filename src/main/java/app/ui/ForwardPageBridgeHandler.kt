/*
 * Handles a JavaScript forwardPage call from the web view. A path with no router mapping is loaded
 * as a full URL in the same web view. A mapped path may open a native page and may close the
 * hosting activity.
 */
package app.ui

import app.config.AppConfig
import com.blankj.utilcode.util.LogUtils
import com.google.base.arouter.RouterPathMapEnum
import com.google.common.ui.PageNavigator
import com.google.common.ui.WebViewFragment
import com.google.common.webview.X5WebView
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class ForwardPageBridgeHandler(
    private val fragment: WebViewFragment,
    private val webView: X5WebView
) : BridgeHandler {

    override fun handler(data: String?, cb: OnBridgeCallback?) {
        LogUtils.d("###### [forwardPage] Js call native >>> $data")
        // Null or empty payloads are ignored, so nothing is loaded or opened.
        if(data.isNullOrEmpty()) return

        when(val routerPath = RouterPathMapEnum.getByPath(data)) {
            null -> {
                webView.loadUrl(AppConfig.getFullUrl(data, true))
            }
            else -> {
                routerPath.run {
                    // Only activity routes are opened natively; a mapped non-activity route opens
                    // nothing here but can still finish the activity below.
                    if(isActivity){
                        PageNavigator.openPage(data)
                    }

                    if(WebViewFragment.shouldFinishActivity(fragment)){
                        fragment.requireActivity().finish()
                    }
                }
            }
        }
    }
}
