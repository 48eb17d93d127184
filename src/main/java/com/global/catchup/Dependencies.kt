/*
 * Declares the Koin dependency graph for catch-up. Shared clients, models, analytics and the
 * interactor are singletons, so each is built once. Repositories, use cases and presenters are
 * factories, so each request builds a new instance. Presenters that need screen-specific values
 * take them as positional parameters from the caller and get everything else from the graph.
 */
package com.global.catchup

import com.global.catchup.api.Api
import com.global.catchup.api.ApiScheduleHeraldImpl
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.catchup.domain.CatchUpEpisode
import com.global.catchup.domain.CatchUpEpisodesRepository
import com.global.catchup.domain.PlayCatchUpEpisodeUseCase
import com.global.catchup.expire.ExpireWorkerManager
import com.global.catchup.platform.NetworkCatchUpEpisodesRepository
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy
import com.global.catchup.sync.CatchUpRevisionUpdating
import com.global.catchup.views.brands.CatchUpBrandsPresenter
import com.global.catchup.views.episodedetail.EpisodePresenter
import com.global.catchup.views.episodedetail.EpisodeSideEffects
import com.global.catchup.views.schedule.SchedulePresenter
import com.global.catchup.views.scheduleday.ScheduleDayPresenter
import com.global.catchup.views.settings.CatchUpSettingsPresenter
import com.global.core.analytics.data.ReferrerParameters
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.schedule.ScheduleHeraldApi
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playback.domain.PlayUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val catchUpModule = module {
    // Registers one instance under the ScheduleHeraldApi interface, so requests for that interface
    // share it.
    singleOf(::ApiScheduleHeraldImpl) { bind<ScheduleHeraldApi>() }
    // Because Api is a singleton, the factory below always reads catchup from this same instance.
    single<Api> { Api.Impl(get()) }
    singleOf(CatchupSubscriptionsModel::Impl) { bind<CatchupSubscriptionsModel>() }
    singleOf(CatchUpAnalytics::Impl) { bind<CatchUpAnalytics>() }
    singleOf(::CatchUpRevisionUpdating)
    singleOf(CatchUpInteractor::Impl) { bind<CatchUpInteractor>() }
    // Each resolution reads the catchup property again. The binding's type is the declared type of
    // that property.
    factory { get<Api>().catchup }
    factory {
        // The cast registers this binding under CatchUpEpisodesRepository instead of the concrete
        // class, so requests for the interface resolve to it.
        NetworkCatchUpEpisodesRepository(get()) as CatchUpEpisodesRepository
    }
    factoryOf(::CatchUpPlaybarStrategy)
    factoryOf(::CatchUpBrandsPresenter)
    // Callers must pass stationId and then callback, in that order, through parametersOf. Koin
    // destructures parameters by position and type, so a wrong order or a missing value fails at
    // resolution.
    factory { (stationId: Int, callback: () -> Unit) ->
        SchedulePresenter(
            stationId,
            callback,
            stationsModel = get(),
            localizationModel = get(),
            interactor = get(),
            schedulerProvider = get(),
            mviErrorHandler = get()
        )
    }
    // Takes four caller-supplied values in this exact order: brand data, then the retry, loading
    // and error callbacks.
    factory { (brandData: BrandData, onRetry: () -> Unit, showLoading: () -> Unit, showError: () -> Unit) ->
        ScheduleDayPresenter(
            brandData,
            onRetry,
            showLoading,
            showError,
            analyticsLogger = get(),
            interactor = get(),
            retryHandler = get(),
            mviErrorHandler = get(),
            schedulerProvider = get()
        )
    }
    // Only the three lambdas, the side effects and the referrer come from the caller, in this
    // order. All other constructor arguments are resolved from the graph.
    factory { (getEpisodeHref: () -> String, getShowId: () -> String, getOrigin: () -> String,
                  sideEffects: EpisodeSideEffects, referrerParameters: ReferrerParameters) ->
        EpisodePresenter(
            getEpisodeHref,
            getShowId,
            getOrigin,
            localizationModel = get(),
            catchUpInteractor = get(),
            foregroundAnalytics = get(),
            catchUpAnalytics = get(),
            preferences = get(),
            connectivityManagerWrapper = get(),
            errorHandler = get(),
            schedulers = get(),
            messageBus = get(),
            resourceProvider = get(),
            episodeSideEffects = sideEffects,
            stationsModel = get(),
            timeUtils = get(),
            layoutsAnalytics = get(),
            referrerParameters = referrerParameters
        )
    }
    factoryOf(::CatchUpSettingsPresenter)
    single<ExpireWorkerManager> { ExpireWorkerManager.Impl(get()) }
    single { ScheduleLinkTransformer() }
    singleOf(::ShowEpisodeLinkTransformer)

    // Generic arguments are erased at runtime, so the CatchUpEpisode type qualifier keeps this
    // PlayUseCase apart from others. Callers must request it with the same qualifier.
    factory<PlayUseCase<CatchUpEpisode>>(TypeQualifier(CatchUpEpisode::class)) {
        PlayCatchUpEpisodeUseCase(get<IDownloadsModel>(), get<IStreamMultiplexer>(), get<SchedulerProvider>())
    }
}
