/*
 * Opens a web address inside the app. newIntent packs the address, title and page scope as extras,
 * and onCreate reads the address and title back to fill a full-screen WebView.
 */
package com.dravono.apps.core.ui.web.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page inside the app, under the title given (or the page's address). */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing address becomes an empty string.
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // Without a title extra, the address itself is shown as the title.
        title = intent.getStringExtra(EXTRA_TITLE) ?: url
        // The WebView is made in code and loads the page each time the activity is created.
        setContentView(WebView(this).apply { loadUrl(url) })
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        /**
         * WebViewContext is Serializable, so it is stored as a Serializable extra; null is
         * allowed.
         */
        private const val EXTRA_CONTEXT = "web_context"

        fun newIntent(context: Context, url: String, title: String?, webViewContext: WebViewContext? = null): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTEXT, webViewContext)
    }
}
