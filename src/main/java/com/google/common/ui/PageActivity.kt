package com.google.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.config.AppConfig

/**
 * The launcher: shows the web home page, the web page of the URL extra, or the native page (a
 * fragment class) of the PAGE extra.
 */
class PageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val page = intent.getStringExtra(PAGE)?.let { supportFragmentManager.fragmentFactory.instantiate(classLoader, it) }
            ?: WebViewFragment().apply { arguments = bundleOf("url" to (intent.getStringExtra(URL) ?: AppConfig.baseWebUrl)) }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
    }

    companion object {
        const val URL = "url"
        const val PAGE = "page"
    }
}
