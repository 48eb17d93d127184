/*
 * Declares the Koin module that wires the videos feature together: the API client, repository,
 * socket lifecycle and controller, analytics, player models, presenter, use cases and overlay view
 * model. Definitions declared with single yield one shared instance per Koin container, while
 * factory definitions build a new object on every request. Each get() resolves a dependency by
 * type when the definition is first built, so any type it asks for must be registered in this
 * module or another loaded module.
 */
package com.global.videos

import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.storage.Preferences
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.videos.domain.BrandHubSocketController
import com.global.videos.domain.GetRelatedVideosUseCase
import com.global.videos.domain.LiveVideoInteractor
import com.global.videos.domain.LiveVideoPlayerModel
import com.global.videos.domain.OnDemandVideoAnalytics
import com.global.videos.domain.OnDemandVideoPlayerModel
import com.global.videos.domain.SetRelatedVideosUseCase
import com.global.videos.domain.VideoAnalytics
import com.global.videos.domain.VideosRepository
import com.global.videos.platform.Api
import com.global.videos.platform.OnDemandVideoAnalyticsImpl
import com.global.videos.platform.ScarletBrandHubSocketController
import com.global.videos.platform.SocketFactory
import com.global.videos.platform.SocketLifecycle
import com.global.videos.platform.SocketLifecycleRepository
import com.global.videos.platform.VideoAnalyticsImpl
import com.global.videos.platform.VideosRepositoryImpl
import com.global.videos.ui.FullScreenExoPlayerPresenter
import com.global.videos.ui.OverlayViewModel
import com.global.videohub.api.VideosRepo
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

val videosModule = module {

    single<Api> {
        Api.Impl(
            bffApi = get<BffApiFactory>()
        )
    }

    // The same repository instance is also registered under VideosRepo, so code that asks for
    // either type gets this one object.
    single<VideosRepository> {
        // getVideos() is called once, when the singleton is first created, and its result is
        // handed to the repository for the rest of the container's life.
        VideosRepositoryImpl(get<Api>().getVideos())
    } binds arrayOf(VideosRepo::class)

    // Registered under the interface type, so the get() cast below and lifecycleRepository in
    // LiveVideoPlayerModel resolve to this single instance.
    single<ISocketLifecycleRepository> {
        SocketLifecycleRepository()
    }

    // A factory, so each request builds a new SocketLifecycle with its own fresh
    // LifecycleRegistry, although all of them share the singleton repository.
    factory {
        SocketLifecycle(
            socketLifecycleRepository = get() as ISocketLifecycleRepository,
            lifecycleRegistry = LifecycleRegistry()
        )
    }

    factory {
        SocketFactory(
            httpClientProvider = get(),
            apiFactory = get(),
            retryHandler = get()
        )
    }

    // Because this is a single, it captures one SocketFactory and one SocketLifecycle from their
    // factories and keeps them for good.
    single<BrandHubSocketController> {
        ScarletBrandHubSocketController(
            socketFactory = get(),
            socketLifecycle = get()
        )
    }

    single<OnDemandVideoAnalytics> {
        OnDemandVideoAnalyticsImpl(
            analyticsLogger = get()
        )
    }

    single<VideoAnalytics> {
        VideoAnalyticsImpl(
            analyticsLogger = get()
        )
    }

    single {
        LiveVideoPlayerModel(
            variableUrlsProvider = get(),
            streamMultiplexer = get(),
            streamObservable = get<IStreamObservable>(),
            schedulers = get(),
            crashlyticsLogger = get(),
            analytics = get(),
            socketController = get(),
            localizationModel = get(),
            lifecycleRepository = get()
        )
    }

    single {
        OnDemandVideoPlayerModel(
            variableUrlsProvider = get(),
            streamMultiplexer = get()
        )
    }

    // The caller must pass the Int as a Koin parameter, for example parametersOf(3), which becomes
    // brandId 3; without it, resolution of this definition fails.
    factory { (streamSchemeId: Int) ->
        FullScreenExoPlayerPresenter(
            brandId = streamSchemeId,
            streamMultiplexer = get(),
            streamObservable = get<IStreamObservable>(),
            brandHubAnalytics = get(),
            onDemandVideoAnalytics = get(),
            schedulers = get<SchedulerProvider>(),
            crashlyticsLogger = get(),
            videosRepo = get(),
            stationsModel = get(),
            exoPlayerManager = get()
        )
    }

    factory {
        LiveVideoInteractor(
            socketController = get(),
            schedulersProvider = get(),
            localizationModel = get()
        )
    }

    factory { SetRelatedVideosUseCase(get<VideosRepository>()) }
    factory { GetRelatedVideosUseCase(get<VideosRepository>()) }

    // The Android view model is scoped to its owner's lifecycle rather than living for the whole
    // container.
    viewModel {
        OverlayViewModel(get<Preferences>())
    }

}
