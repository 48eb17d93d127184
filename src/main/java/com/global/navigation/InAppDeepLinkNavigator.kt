package com.global.navigation

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.navigation.INavigator
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.navigation.deeplink.DeepLinkRepo
import com.global.navigation.deeplink.UniversalLinkMapper
import io.reactivex.rxjava3.core.Completable

/**
 * Opens an address of the app met inside the app (a web page, an in-app message) on the screen it
 * stands for, instead of leaving the app.
 */
interface InAppDeepLinkNavigator {
    /**
     * Resolves [url] through the backend and navigates to the link it opens. Completes after
     * navigating; a failure is logged and completes too.
     */
    fun navigate(url: String): Completable

    class Impl(
        private val deepLinkRepo: DeepLinkRepo,
        private val navigator: INavigator,
        private val schedulers: SchedulerProvider,
        private val crashlyticsLogger: ICrashlyticsLogger
    ) : InAppDeepLinkNavigator {

        private val linkMapper = UniversalLinkMapper()

        override fun navigate(url: String): Completable =
            deepLinkRepo.resolve(url)
                .subscribeOn(schedulers.background)
                .map { linkMapper.map(it) }
                .observeOn(schedulers.main)
                .doOnSuccess { navigator.navigate(it) }
                .doOnError { crashlyticsLogger.logException(it) }
                .ignoreElement()
                .onErrorComplete()
    }
}
