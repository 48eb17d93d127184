/*
 * The fragment is the ILinkWebView behind the presenter. Its view methods act on the web view and
 * toolbar only while the view exists. After onDestroyView nulls those references, the methods do
 * nothing. The link comes from the arguments that create stores, and the same link feeds the
 * initial title, the load and the share action.
 */
package com.global.webviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.global.core.behavioral.behaviors.ShareLink
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.refresh.RefreshBehavior
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.ArticleLink
import org.koin.android.ext.android.inject

/**
 * An article (ArticleLink) in the app's web view, loaded by [LinkWebViewPresenter] at its in-app
 * address; pulling reloads it, and the toolbar's share action shares the article's own address.
 */
class LinkWebViewFragment : BehaviorFragment(), ILinkWebView {

    override val refreshBehavior = RefreshBehavior(R.id.article_refresh)
    private val presenter: LinkWebViewPresenter by inject()
    private val navigator: INavigator by inject()
    /**
     * Read on first use, so it needs the arguments that create sets; without arguments
     * requireArguments throws, and a value that is not an ArticleLink fails the cast.
     */
    private val link by lazy { requireArguments().getSerializable(ARTICLE_LINK) as ArticleLink }
    private var webView: WebView? = null
    private var toolbar: Toolbar? = null

    override val initialTitle: String get() = link.title

    /**
     * Registered in the constructor, before any lifecycle callback runs; the presenter is passed
     * as a lambda, so its injection happens only when the behavior calls it.
     */
    init {
        addBehavior(refreshBehavior)
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article, container, false)

    /**
     * The views are looked up before super is called, so whatever super.onViewCreated triggers
     * already finds them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.article_web_view)
        toolbar = view.findViewById<Toolbar>(R.id.article_toolbar).apply {
            title = initialTitle
            inflateMenu(R.menu.article)
            // Any menu item click shares the fragment's link; returning true marks the click
            // handled.
            setOnMenuItemClickListener {
                navigator.navigate(ShareLink(link))
                true
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        webView = null
        toolbar = null
        super.onDestroyView()
    }

    override fun load() = presenter.loadArticle(link)

    override fun loadUrl(link: ArticleLink) {
        // Loads the given link's href, which can differ from the fragment's own link; with no web
        // view it does nothing.
        webView?.loadUrl(link.href)
    }

    override fun setWebViewClient(client: WebViewClient) {
        webView?.webViewClient = client
    }

    override fun setTitle(title: String) {
        toolbar?.title = title
    }

    companion object {
        private const val ARTICLE_LINK = "ARTICLE_LINK"

        /**
         * The link is stored in the arguments, so the lazy link can read it back whenever the
         * fragment is recreated.
         */
        fun create(link: ArticleLink) = LinkWebViewFragment().apply { arguments = bundleOf(ARTICLE_LINK to link) }
    }
}
