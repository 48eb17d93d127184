/*
 * Builds a MyDownloadsShowPresenter for Koin from fifteen dependencies resolved in the scope plus
 * the downloaded show passed by the caller. Each presenter is created for the show it was
 * requested with.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyDownloadsShowPresenterFactory : Function2<Scope, ParametersHolder, MyDownloadsShowPresenter> {
    /**
     * The MyDownloadsShow is read as parameter index 0 with an explicit class, so callers must
     * pass it first. Resolving without it, or with another type in that slot, fails when the
     * presenter is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyDownloadsShowPresenter =
        MyDownloadsShowPresenter(
            downloadsModel = scope.get(),
            catchupSubscriptionsModel = scope.get(),
            streamMultiplexer = scope.get(),
            foregroundAnalytics = scope.get(),
            streamObservable = scope.get(),
            getEpisodeProgressUseCase = scope.get(),
            schedulerProvider = scope.get(),
            preferences = scope.get(),
            connectivityManager = scope.get(),
            downloadIndicatorViewModel = scope.get(),
            crashlyticsLogger = scope.get(),
            fileUtils = scope.get(),
            messageBus = scope.get(),
            resourceProvider = scope.get(),
            catchUpAnalytics = scope.get(),
            downloadedShow = params.elementAt<MyDownloadsShow>(0, MyDownloadsShow::class),
        )
}
