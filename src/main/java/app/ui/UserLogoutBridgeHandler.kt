/*
 * On a JavaScript userLogout call, clears the stored login info. If the native bridge is enabled,
 * it then posts an EventBus event with action 12 and no payload, and may finish the activity.
 */
package app.ui

import app.config.AppConfig
import app.event.EventActionData
import com.blankj.utilcode.util.LogUtils
import com.google.common.tools.LocalStorageTools
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback
import org.greenrobot.eventbus.EventBus

/**
 * 退出登录的回调
 */
class UserLogoutBridgeHandler(
    private val fragment: WebViewFragment
) : BridgeHandler {

    override fun handler(data: String?, function: OnBridgeCallback?) {
        LogUtils.d("###### [userLogout] Js call native >>> $data")
        // Login info is cleared before the bridge check, so logout takes effect even when the
        // bridge is disabled.
        LocalStorageTools.clearLoginInfo()

        if(!AppConfig.nativeBridgeEnabled) return

        EventBus.getDefault().post(EventActionData(12, null))

        if(WebViewFragment.shouldFinishActivity(fragment)){
            fragment.requireActivity().finish()
        }
    }
}
