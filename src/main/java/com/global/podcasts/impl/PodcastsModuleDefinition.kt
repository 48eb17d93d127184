package com.global.podcasts.impl

import com.global.core.SearchController
import com.global.core.behavioral.behaviors.MyLibraryTabsAnalytics
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.home.IPodcastsRepo
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.layout.views.itemlist.ItemListView
import com.global.navigation.LinkMapper
import com.global.playback.domain.PlayUseCase
import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.api.models.PodcastEpisode
import com.global.podcasts.api.network.Api
import com.global.podcasts.impl.data.PodcastSubscriptionModelImpl
import com.global.podcasts.impl.domain.GetLocalEpisodeDataUseCase
import com.global.podcasts.impl.domain.GetLocalPodcastDataUseCase
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase
import com.global.podcasts.impl.playback.player.PodcastUrlBuilder
import com.global.podcasts.impl.sync.PodcastRevisionUpdating
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodePresenter
import com.global.podcasts.impl.views.showdetail.ChipItem
import com.global.podcasts.impl.views.showdetail.EpisodeInfoAnalyticsPair
import com.global.podcasts.impl.views.showdetail.PodcastSubscriptionInteractor
import com.global.podcasts.impl.views.showdetail.ShowDetailAdapter
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * The podcasts bindings, each built by its factory object in this package. Link mappers are named
 * by their item class, as Navigation looks them up; the play use case by the episode class, as
 * PlayUseCaseFactory looks it up.
 */
val podcastsModuleDefinition: Module.() -> Unit = {
    single<Api>(definition = ApiFactory)
    factory<EpisodesApi>(definition = EpisodesApiFactory)
    single<IPodcastsRepo>(definition = PodcastsRepoFactory)
    factory<PodcastEpisodesRepository>(definition = PodcastEpisodesRepositoryFactory)
    single<PodcastSubscriptionModelImpl>(definition = PodcastSubscriptionModelFactory())
        .onOptions(SubscriptionModelSecondaryTypes)
    factory<PodcastSubscriptionInteractor>(definition = PodcastSubscriptionInteractorFactory())
    single<PodcastRevisionUpdating>(definition = PodcastRevisionUpdatingFactory())
    single<PodcastsAnalytics>(definition = PodcastsAnalyticsFactory)
    single<MyLibraryTabsAnalytics>(definition = MyLibraryTabsAnalyticsFactory)
    single<SearchFragmentBehavior>(definition = SearchFragmentBehaviorFactory)
    single<SearchController>(definition = SearchControllerFactory)
    factory<LinkMapper<ChipItem>>(named(ChipItem::class.java.simpleName), definition = CategoriesLinkMapperFactory)
    factory<LinkMapper<EpisodeInfoAnalyticsPair>>(
        named(EpisodeInfoAnalyticsPair::class.java.simpleName),
        definition = EpisodeInfoMapperFactory
    )
    factory<ILegacyPlaybarStrategy>(definition = ExtendedPlaybarStrategyFactory)
    single<IDownloadIndicatorViewModel>(definition = DownloadIndicatorViewModelFactory)
    single<IEpisodeProgressbarViewModel>(definition = EpisodeProgressbarViewModelFactory)
    factory<PodcastUrlBuilder>(definition = PodcastUrlBuilderFactory)
    factory<PlayUseCase<PodcastEpisode>>(TypeQualifier(PodcastEpisode::class), definition = PlayPodcastEpisodeUseCaseFactory)
    factory<FetchPodcastEpisodeDataUseCase>(definition = FetchPodcastEpisodeDataUseCaseFactory())
    factory<GetNextEpisodeDataUseCase>(definition = GetNextEpisodeDataUseCaseFactory())
    factory<GetLocalEpisodeDataUseCase>(definition = GetLocalEpisodeDataUseCaseFactory())
    factory<GetLocalPodcastDataUseCase>(definition = GetLocalPodcastDataUseCaseFactory())
    factory<ShowDetailAdapter>(definition = ShowDetailAdapterFactory)
    factory<PodcastEpisodePresenter>(definition = PodcastEpisodePresenterFactory)
    factory<Presenter<ItemListView>>(definition = ItemListPresenterFactory)
}
