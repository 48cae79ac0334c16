/*
 * Answers a JavaScript getToken call only when the native bridge is enabled. A logged-in user's
 * stored token is sent back to the page as a JSON Token object. Otherwise the web view steps back
 * and the login activity is opened.
 */
package app.ui

import android.content.Intent
import app.config.AppConfig
import app.util.KvStore
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.base.R
import com.google.common.tools.LocalStorageTools
import com.google.common.ui.WebViewFragment
import com.google.common.webview.data.Token
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class GetTokenBridgeHandler(private val fragment: WebViewFragment) : BridgeHandler {
    override fun handler(data: String?, cb: OnBridgeCallback?) {

        LogUtils.d("###### [getToken] Js call native")

        // When the bridge is disabled the callback is never invoked, so the page gets no reply.
        if(!AppConfig.nativeBridgeEnabled) return

        if(LocalStorageTools.isLoggedIn()){
            // A missing token is sent as an empty string rather than null.
            val token = KvStore.getString("token") ?: ""

            LogUtils.d("###### [getToken] Js call native >>> ***")

            cb?.onCallBack(GsonUtils.toJson(Token(token)))
        }
        else{
            WebViewFragment.goBack(fragment)

            val activity = fragment.requireActivity()
            // SINGLE_TOP with CLEAR_TOP reuses a login activity already in the task and removes
            // the activities above it, instead of stacking a new one.
            ARouter.getInstance()
                .build("/common/activity/LoginActivity")
                .withTransition(R.anim.slide_from_right, R.anim.slide_out_to_left)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity)
        }
    }
}
