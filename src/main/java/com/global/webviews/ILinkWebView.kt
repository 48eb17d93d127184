package com.global.webviews

import android.webkit.WebViewClient
import com.global.core.view.refresh.RefreshBehavior
import com.global.guacamole.mvp.IView
import com.global.navigation.links.ArticleLink

/**
 * A screen that shows a link's page in a web view, with pull to refresh.
 */
interface ILinkWebView : IView {
    val refreshBehavior: RefreshBehavior

    /**
     * The title shown until the page gives its own.
     */
    val initialTitle: String

    /**
     * Loads (or reloads) the screen's link.
     */
    fun load()

    fun loadUrl(link: ArticleLink)

    fun setWebViewClient(client: WebViewClient)

    fun setTitle(title: String)
}
