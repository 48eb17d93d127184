/*
 * Declares the Koin dependency graph for the podcasts feature, where each entry tells the
 * container how to build one type when another component asks for it. Entries made with factory
 * give a new instance on every request, while single entries build one instance and share it for
 * the container's life. Arguments written as get() are resolved by their expected type, and named
 * qualifiers choose between definitions of the same type. A requested type and qualifier must
 * match a definition exactly, or resolution throws when the dependent is built.
 */
package com.global.podcasts.impl

import com.global.core.SearchController
import com.global.core.behavioral.behaviors.MyLibraryTabsAnalytics
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.download.DownloadIndicatorViewModel
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.home.IPodcastsRepo
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.navigation.LinkMapper
import com.global.playback.domain.PlayUseCase
import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.api.models.PodcastEpisode
import com.global.podcasts.api.network.Api
import com.global.podcasts.impl.data.PodcastSubscriptionModelImpl
import com.global.podcasts.impl.domain.FetchPodcastEpisodeDataUseCaseImpl
import com.global.podcasts.impl.domain.GetLocalEpisodeDataUseCase
import com.global.podcasts.impl.domain.GetLocalPodcastDataUseCase
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase
import com.global.podcasts.impl.playback.player.PodcastUrlBuilder
import com.global.podcasts.impl.sync.PodcastRevisionUpdating
import com.global.podcasts.impl.views.EpisodeProgressbarViewModel
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodePresenter
import com.global.podcasts.impl.views.showdetail.PodcastSubscriptionInteractor
import com.global.podcasts.impl.views.showdetail.ShowDetailAdapter
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * koin module
 */
val podcastsModule = module {

    // factoryOf takes a constructor reference, so Koin fills every constructor parameter with
    // get() and builds a new interactor per request.
    factoryOf(::PodcastSubscriptionInteractor)

    factory<Presenter> {
        Presenter()
    }

    factory<ShowDetailAdapter> {
        ShowDetailAdapter(get())
    }

    factory<EpisodesApi> {
        EpisodesApi(get())
    }

    // The play use case is requested with the PodcastEpisode qualifier, matching the qualified
    // definition further down; a plain get() would look for an unqualified PlayUseCase instead.
    factory<PodcastEpisodePresenter> {
        PodcastEpisodePresenter(
            playUseCase = get(named<PodcastEpisode>()),
            analytics = get(),
            downloadIndicatorViewModel = get(),
            context = androidContext(),
            fetchPodcastUseCase = get(),
            localPodcastDataUseCase = get(),
            localEpisodeDataUseCase = get()
        )
    }

    factory<PodcastEpisodesRepository> {
        PodcastEpisodesRepository(
            api = get()
        )
    }

    // One Api per container, so its HTTP cache settings are read once; the base url and the cache
    // directory and size come from definitions keyed by qualifier constants, not by type alone.
    single<Api> {
        Api(
            url = get(named(BUILD_CONFIG)),
            okHttpClient = get(),
            httpCacheDir = get(named(API_HTTP_CACHE_DIR)),
            httpCacheMaxSize = get(named(API_HTTP_CACHE_MAX))
        )
    }

    // Both coroutine scopes are GlobalScope, so work the repository launches is not cancelled with
    // any screen, and as a single every caller shares this one repository.
    single<IPodcastsRepo> {
        PodcastsRepo(
            context = androidContext(),
            podcastEpisodeRepository = get(),
            subscriptionModel = get(),
            uiScope = GlobalScope,
            iOScope = GlobalScope
        )
    }

    // bind makes the same single instance available when either the implementation class or
    // PodcastSubscriptionModel is requested.
    singleOf(::PodcastSubscriptionModelImpl) {
        bind<PodcastSubscriptionModel>()
    }

    // Both LinkMapper definitions share the type LinkMapper<*>, so only the string qualifiers
    // separate them, and callers must request the exact name.
    factory<LinkMapper<*>>(named("EpisodeInfoAnalyticsPair")) {
        EpisodeInfoLinkMapper(get(named(linkMapperRootNode)), get(named(linkMapperPageNode)))
    }

    factory<LinkMapper<*>>(named("ChipItem")) {
        ChipItemLinkMapper(get(named(linkMapperRootNode)), get(named(linkMapperPageNode)))
    }

    factory<ILegacyPlaybarStrategy> {
        LegacyPlaybarStrategy(get(), get(named(linkMapperRootNode)))
    }

    // Every request for the download indicator receives this same instance.
    single<IDownloadIndicatorViewModel> {
        DownloadIndicatorViewModel(
            get(), get()
        )
    }

    // A single, so its background work is not tied to any screen's lifecycle.
    single<IEpisodeProgressbarViewModel> {
        EpisodeProgressbarViewModel(get(), get())
    }

    single<SearchController> {
        SearchController(networkRepository = get())
    }

    single<SearchFragmentBehavior> {
        SearchFragmentBehavior(
            navigationCallback = get(),
            profileRepo = get(),
            playbackController = get(),
            savedEpisodesRepository = get(),
            analytics = get()
        )
    }

    single<PodcastsAnalytics> {
        PodcastsAnalytics(localyticsAnalytics = get(), firebaseAnalytics = get())
    }

    single<MyLibraryTabsAnalytics> {
        MyLibraryTabsAnalytics(indexAnalytics = get(), localyticsAnalytics = get())
    }

    singleOf(::PodcastRevisionUpdating)

    single<PodcastUrlBuilder> {
        PodcastUrlBuilder(myLibraryRepository = get())
    }

    // Registered only under the PodcastEpisode qualifier; this is the instance
    // PodcastEpisodePresenter receives.
    factory<PlayUseCase>(named<PodcastEpisode>()) {
        PlayUseCase(playbackController = get(), profileRepo = get())
    }

    // Bound to the interface, so callers asking for FetchPodcastEpisodeDataUseCase, as the
    // presenter does, get this implementation.
    factoryOf(::FetchPodcastEpisodeDataUseCaseImpl) {
        bind<FetchPodcastEpisodeDataUseCase>()
    }

    // The remaining use cases are factories built from their constructors, so each request gets a
    // fresh instance.
    factoryOf(::GetNextEpisodeDataUseCase)

    factoryOf(::GetLocalEpisodeDataUseCase)

    factoryOf(::GetLocalPodcastDataUseCase)
}
