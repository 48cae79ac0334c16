package app.ui

import com.blankj.utilcode.util.p_2
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class GoBackBridgeHandler(private val fragment: WebViewFragment) : BridgeHandler {
    override fun handler(data: String?, cb: OnBridgeCallback?) {
        p_2.b("###### [goback] Js call native >>> $data")

        WebViewFragment.goBack(fragment) ?: let {
            if(WebViewFragment.shouldFinishActivity(fragment)){
                fragment.requireActivity().finish()
            }
        }
    }
}
