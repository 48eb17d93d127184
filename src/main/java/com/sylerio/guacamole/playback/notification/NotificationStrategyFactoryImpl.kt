/*
 * Picks the notification strategy for a stream by its type. Podcast, catch-up, live video,
 * on-demand video and live restart map to the instances passed in, which are shared across calls.
 * Live, MyRadio and playlist streams get a new strategy on each call. It is filled from the
 * brand's MyRadio injector, from the playlist injector for the link, or, for live, by hand from
 * Koin plus the brand's own tracklist. Any other type yields null.
 */
package com.sylerio.guacamole.playback.notification

import com.global.corecontracts.ITracklistObservable
import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.injection.myradio.MyRadioInjectorProvider
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy_MembersInjector
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy

/**
 * The app-wide strategies, and for a brand's live or MyRadio stream and a playlist the strategy of
 * that brand or playlist, filled from its graph.
 */
class NotificationStrategyFactoryImpl(
    private val podcastStrategy: PodcastNotificationStrategy,
    private val catchUpStrategy: CatchUpNotificationStrategy,
    private val liveVideoStrategy: LiveVideoNotificationStrategy,
    private val onDemandVideoStrategy: OnDemandVideoNotificationStrategy,
    private val liveRestartStrategy: LiveRestartNotificationStrategy,
) : NotificationStrategyFactory, KoinComponent {

    /**
     * Because the live, MyRadio and playlist branches build new objects, asking twice for the same
     * such stream gives two separate strategies.
     */
    override fun getStrategy(streamIdentifier: StreamIdentifier<*>): INotificationStrategy? =
        when (streamIdentifier.streamType) {
            StreamType.PODCAST -> podcastStrategy
            StreamType.CATCH_UP -> catchUpStrategy
            StreamType.LIVE_VIDEO -> liveVideoStrategy
            StreamType.ON_DEMAND_VIDEO -> onDemandVideoStrategy
            StreamType.LIVE_RESTART -> liveRestartStrategy
            StreamType.LIVE -> liveStrategy(BrandStreamIdentifier.getBrand(streamIdentifier))
            // The strategy is created first and injected inside also, so its fields are set before
            // it is returned.
            StreamType.MYRADIO -> MyRadioNotificationStrategy().also {
                MyRadioInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(streamIdentifier)).inject(it)
            }
            StreamType.PLAYLIST -> PlaylistNotificationStrategy().also {
                // The injector is chosen by the playlist link taken from the identifier.
                InjectorProvider.getPlaylistInjector(PlaylistStreamIdentifier.getPlaylistLink(streamIdentifier)).inject(it)
            }
            else -> null
        }

    /** The brand's live strategy, with the brand's live tracklist and the app's models. */
    private fun liveStrategy(brand: BrandData) = LiveNotificationStrategy().also {
        // The tracklist model is looked up per strategy for this brand, so the notification
        // follows that brand's live tracks.
        val tracklistModel = get<BrandedServicesProvider>().getLiveTracklistModel(brand)
        LiveNotificationStrategy_MembersInjector.injectStreamObservable(it, get())
        // Adapts the model's tracklist into an rx3 Observable behind ITracklistObservable, the
        // type the strategy's field takes.
        LiveNotificationStrategy_MembersInjector.injectTracklistObservable(it, object : ITracklistObservable {
            override val tracklist = tracklistModel.tracklist.toRx3Observable()
        })
        LiveNotificationStrategy_MembersInjector.injectMyRadioParameterProvider(it, get())
        LiveNotificationStrategy_MembersInjector.injectLiveEpisodeObservable(it, get())
        // The brand is passed in directly; apart from it and the tracklist adapter, every
        // dependency here is resolved from Koin by type.
        LiveNotificationStrategy_MembersInjector.injectBrandData(it, brand)
        LiveNotificationStrategy_MembersInjector.injectLocalizationModel(it, get())
        LiveNotificationStrategy_MembersInjector.injectNowPlayingShow(it, get())
    }
}
