package com.global.webviews.analytics

import android.os.Bundle
import com.global.analytics.api.FirebaseAnalyticsFacade

/**
 * Analytics of the web pages the app opens: an external page in a custom tab, or an article in the
 * app's web view.
 */
interface WebAnalytics {
    fun externalScreenViewEvent(href: String)

    fun articleViewEvent(articleId: String)

    class Impl(private val analytics: FirebaseAnalyticsFacade) : WebAnalytics {

        override fun externalScreenViewEvent(href: String) {
            analytics.logEvent(EXTERNAL_SCREEN_VIEW, Bundle().apply { putString(URL, href) })
        }

        override fun articleViewEvent(articleId: String) {
            analytics.logEvent(ARTICLE_VIEW, Bundle().apply { putString(ITEM_ID, articleId) })
        }

        private companion object {
            const val EXTERNAL_SCREEN_VIEW = "external_screen_view"
            const val ARTICLE_VIEW = "article_view"
            const val URL = "url"
            const val ITEM_ID = "item_id"
        }
    }
}
