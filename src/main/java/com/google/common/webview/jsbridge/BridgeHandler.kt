package com.google.common.webview.jsbridge

/** Native code that the page's script calls by name through X5WebView. */
interface BridgeHandler {
    fun handler(data: String?, cb: OnBridgeCallback?)
}
