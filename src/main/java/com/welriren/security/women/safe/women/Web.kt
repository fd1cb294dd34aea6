/*
 * Opens the url extra in a WebView; the plain WebViewClient keeps followed links inside this view
 * rather than passing them to a browser.
 */
package com.welriren.security.women.safe.women

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import g.k_2

/** Shows the page named by the `url` extra. */
class Web : k_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
