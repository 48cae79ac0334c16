package com.google.app

import android.widget.TextView
import app.config.AppConfig
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.ApiServer

/** What tests share: the API server stand-in and waiting for work on other threads. */
object Host {
    private val server by lazy { ApiServer.start() }

    fun useApiServer() {
        AppConfig.baseApiUrl = ApiServer.baseUrl(server)
    }

    /** The text of the latest toast (utilcode's toasts have a view of their own). */
    fun toastText(): CharSequence? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text

    fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }
}
