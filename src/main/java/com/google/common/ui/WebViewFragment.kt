/*
 * Hosts an X5WebView that loads the "url" argument. It registers bridge handlers under the names
 * the page calls, most of them given the fragment itself, and adds a long-press listener on the
 * web view. showLoading and hideLoading toggle the loading view. The companion helpers let
 * handlers go back in history or decide whether to close the activity.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.ForwardPageBridgeHandler
import app.ui.GetTokenBridgeHandler
import app.ui.GoBackBridgeHandler
import app.ui.LoadingBridgeHandler
import app.ui.LongClickImageListener
import app.ui.RouterChangedBridgeHandler
import app.ui.ShareBridgeHandler
import app.ui.UserLoggedInBridgeHandler
import app.ui.UserLogoutBridgeHandler
import com.google.common.R
import com.google.common.webview.X5WebView

/** Shows the web page of the "url" argument, with the bridge handlers the page calls. */
class WebViewFragment : Fragment(R.layout.fragment_web) {
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var webView: X5WebView
    private lateinit var loading: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.web_view)
        loading = view.findViewById(R.id.loading)
        webView.registerHandler("forwardPage", ForwardPageBridgeHandler(this, webView))
        webView.registerHandler("getToken", GetTokenBridgeHandler(this))
        webView.registerHandler("goback", GoBackBridgeHandler(this))
        webView.registerHandler("loading", LoadingBridgeHandler(this))
        webView.registerHandler("jsRouterChanged", RouterChangedBridgeHandler(this))
        webView.registerHandler("share", ShareBridgeHandler(this))
        webView.registerHandler("userLoggedIn", UserLoggedInBridgeHandler())
        webView.registerHandler("userLogout", UserLogoutBridgeHandler(this))
        webView.setOnLongClickListener(LongClickImageListener(this, webView))
        // requireArguments throws when no arguments were set; PageActivity supplies "url" when it
        // creates this fragment.
        webView.loadUrl(requireArguments().getString("url"))
    }

    fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * The helpers are static for Java callers. goBack's null tells the caller there was no page to
     * go back to. shouldFinishActivity is false for the home page, which PageActivity opens
     * without a URL extra.
     */
    companion object {
        /** Goes back in the page history; null when there is none. */
        @JvmStatic
        fun goBack(fragment: WebViewFragment): Unit? =
            if (fragment.webView.canGoBack()) fragment.webView.goBack() else null

        /** Whether the fragment's activity was opened just for this page (not the home page). */
        @JvmStatic
        fun shouldFinishActivity(fragment: WebViewFragment) =
            fragment.activity?.intent?.hasExtra(PageActivity.URL) == true
    }
}
