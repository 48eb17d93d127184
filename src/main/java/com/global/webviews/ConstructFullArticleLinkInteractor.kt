package com.global.webviews

import android.net.Uri
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.navigation.links.ArticleLink
import com.global.stations.domain.GetBrandDataUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Builds the address an article is shown at inside the app: the article's page in app mode, for
 * the brand whose site it is on. The article's own address stays the one that is shared, and an
 * article without a title takes its brand's.
 */
class ConstructFullArticleLinkInteractor(
    private val getBrandDataUseCase: GetBrandDataUseCase,
    private val schedulers: SchedulerProvider,
    private val crashlyticsLogger: ICrashlyticsLogger
) {

    /**
     * An article on no known brand's site is shown in app mode without a brand; the brand lookup
     * failing does the same, after logging.
     */
    fun getCompleteArticleLink(link: ArticleLink): Single<ArticleLink> {
        val brandId = ConversionUtil.getBrandData(link.href)
        if (brandId == NO_BRAND) {
            return Single.just(fullLink(link, null, link.title))
        }
        return getBrandDataUseCase(brandId)
            .subscribeOn(schedulers.background)
            .map { brand -> fullLink(link, brandId, link.title.ifEmpty { brand.title }) }
            .doOnError { crashlyticsLogger.logException(it) }
            .onErrorReturn { fullLink(link, null, link.title) }
    }

    private fun fullLink(link: ArticleLink, brandId: Int?, title: String): ArticleLink {
        val url = Uri.parse(link.href).buildUpon()
            .appendQueryParameter(APP_MODE, "true")
            .apply { brandId?.let { appendQueryParameter(BRAND_ID, it.toString()) } }
            .build()
            .toString()
        return ArticleLink(newsTitle = title, newsUrl = url, shareableArticleHref = link.shareableArticleHref)
    }

    private companion object {
        const val NO_BRAND = -1
        const val APP_MODE = "app"
        const val BRAND_ID = "brand_id"
    }
}
