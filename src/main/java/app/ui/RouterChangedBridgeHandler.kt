/*
 * Reacts to route changes reported by the web page, but only while the native bridge is enabled.
 * The root path may close the hosting activity. A path with a router mapping may open a native
 * page and close the activity. Unmapped paths are ignored.
 */
package app.ui

import app.config.AppConfig
import com.blankj.utilcode.util.LogUtils
import com.google.base.arouter.RouterPathMapEnum
import com.google.common.ui.PageNavigator
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

/**
 * 页面路由改变的回调
 */
class RouterChangedBridgeHandler(
    private val fragment: WebViewFragment
) : BridgeHandler {

    override fun handler(data: String?, function: OnBridgeCallback?) {
        if(!AppConfig.nativeBridgeEnabled) return

        // A null payload is treated as an empty path.
        val url = data ?: ""
        LogUtils.d("###### [jsRouterChanged] Js call native >>> $url")

        when(url){
            "/" -> {
                if(WebViewFragment.shouldFinishActivity(fragment)){
                    fragment.requireActivity().finish()
                }
            }
            else -> {
                RouterPathMapEnum.getByPath(url)?.run {
                    // Only activity routes open a native page; finishing still depends on
                    // shouldFinishActivity.
                    if(isActivity){
                        PageNavigator.openPage(url)
                    }

                    if(WebViewFragment.shouldFinishActivity(fragment)){
                        fragment.requireActivity().finish()
                    }
                }
            }
        }
    }
}
