package app.ui

import com.blankj.utilcode.util.p_2
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class LoadingBridgeHandler(
    private val fragment: WebViewFragment
) : BridgeHandler {

    override fun handler(data: String?, function: OnBridgeCallback?) {
        fragment.showLoading()

        p_2.b("###### [loading] Js call native >>> $data")
    }
}
