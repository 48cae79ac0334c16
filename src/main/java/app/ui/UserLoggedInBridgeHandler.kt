/*
 * Parses the JSON payload of a JavaScript userLoggedIn call. It stores the token and userId in
 * KvStore and updates UserIdHolder. In debug builds it also shows the userId in a toast.
 */
package app.ui

import app.config.AppConfig
import app.user.UserIdHolder
import app.util.KvStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback
import org.json.JSONObject

/**
 * 用户登录成功，保存token\userId
 */
class UserLoggedInBridgeHandler : BridgeHandler {

    override fun handler(data: String?, function: OnBridgeCallback?) {
        LogUtils.d("###### [userLoggedIn] Js call native")
        // Empty payloads are ignored; a payload that is not a JSON object makes the JSONObject
        // constructor throw JSONException.
        if(data.isNullOrEmpty()) return

        JSONObject(data).apply {
            // optString returns an empty string for a missing key, so absent fields overwrite
            // stored values with empty strings.
            val token = optString("token")
            val userId = optString("userId")

            KvStore.putString("token", token)
            KvStore.putString("userId", userId)

            UserIdHolder.setUserId(userId)

            if(AppConfig.isDebug){
                ToastUtils.showShort("userLoggedIn:${userId}")
            }
        }
    }
}
