package com.google.common.webview.jsbridge

/** Sends a handler's answer back to the page. */
interface OnBridgeCallback {
    fun onCallBack(data: String?)
}
