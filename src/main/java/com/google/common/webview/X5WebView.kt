package com.google.common.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * A TBS web view with the JavaScript bridge: the page's script calls
 * `NativeBridge.callHandler(name, data, callbackId)`, the handler registered under that name runs on
 * the main thread, and its callback answers through `window.NativeBridge.onCallback(callbackId, data)`.
 */
class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val handlers = HashMap<String, BridgeHandler>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, "NativeBridge")
    }

    fun registerHandler(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    @JavascriptInterface
    fun callHandler(name: String, data: String?, callbackId: String?) {
        post {
            handlers[name]?.handler(data, object : OnBridgeCallback {
                override fun onCallBack(data: String?) {
                    evaluateJavascript("window.NativeBridge.onCallback(${JSONObject.quote(callbackId)}, ${JSONObject.quote(data)})", null)
                }
            })
        }
    }
}
