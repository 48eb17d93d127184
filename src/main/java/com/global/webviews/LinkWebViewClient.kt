package com.global.webviews

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the loading state while a page loads, then titles the screen with the page's title, or
 * with the initial title when the page has none.
 */
class LinkWebViewClient(
    private val view: ILinkWebView,
    private val initialTitle: String
) : WebViewClient() {

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        view.refreshBehavior.isLoading = true
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        view.refreshBehavior.isLoading = false
        view.setTitle(webView?.title?.takeUnless { it.isBlank() || it == url } ?: initialTitle)
    }
}
