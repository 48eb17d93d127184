/*
 * Drives a link web view. On attach it marks the view loading, loads it, installs a
 * LinkWebViewClient and reloads on each refresh emission. On detach it swaps in an empty client,
 * drops the view and clears subscriptions. loadArticle resolves an ArticleLink to its full form,
 * sends an analytics event and loads the URL on the main scheduler.
 */
package com.global.webviews

import android.webkit.WebViewClient
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvp.Presenter
import com.global.logger.api.android_logger.Logger
import com.global.navigation.links.ArticleLink
import com.global.webviews.analytics.WebAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinkWebViewPresenter : Presenter<ILinkWebView>(), KoinComponent {
    private var view: ILinkWebView? = null

    private val urlConstructor: ConstructFullArticleLinkInteractor by inject()
    private val schedulers: SchedulerProvider by inject()
    private val webAnalytics: WebAnalytics by inject()

    /**
     * Holds the loadArticle subscriptions, cleared in onDetach so that pending results are not
     * delivered after the view is gone.
     */
    private val disposables = CompositeDisposable()

    companion object {
        val LOG: Logger = Logger.FACTORY.create(LinkWebViewPresenter::class)

        val EMPTY_WEB_VIEW_CLIENT = object : WebViewClient() {}
    }

    override fun onAttach(view: ILinkWebView) {
        this.view = view
        view.refreshBehavior.isLoading = true
        view.load()
        view.setWebViewClient(LinkWebViewClient(view, view.initialTitle))
        subscribeUntilDetached(view.refreshBehavior.observable) { view.load() }
    }

    override fun onDetach(view: ILinkWebView) {
        super.onDetach(view)
        // This releases the LinkWebViewClient, which was built holding a reference to the detached
        // view.
        view.setWebViewClient(EMPTY_WEB_VIEW_CLIENT)
        this.view = null
        disposables.clear()
    }

    fun loadArticle(link: Link) {
        val onSuccess = Consumer<ArticleLink> { fullArticleLink ->
            // Article id: last path segment of the href, without the query
            val article = fullArticleLink.href.substringAfterLast("/").substringBefore("?")
            // For example, an href ending in /news/abc?x=1 yields abc, while one ending in a slash
            // yields an empty id and no event.
            if (article.isNotEmpty()) {
                webAnalytics.articleViewEvent(article)
            }
            view?.loadUrl(fullArticleLink)
        }
        val onError = Consumer<Throwable> { error ->
            LOG.w("Something went wrong!", error)
        }
        // Links of any other type are ignored, so nothing loads and no event is sent.
        if (link is ArticleLink) {
            urlConstructor
                .getCompleteArticleLink(link)
                .observeOn(schedulers.main)
                .subscribe(onSuccess, onError)
                .also { disposables.add(it) }
        }
    }
}
