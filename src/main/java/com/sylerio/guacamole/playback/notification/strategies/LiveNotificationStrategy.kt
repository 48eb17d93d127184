/*
 * Builds the live notification's actions and metadata with combineLatest, each source seeded by
 * startWithItem so output appears as soon as a stream status arrives. Actions combine the playing
 * flag, MyRadio availability for the brand and whether the on-air episode of the brand's current
 * station has a restart stream. Metadata combines this brand's live statuses, the tracklist and
 * the show on air. distinctUntilChanged keeps identical results from repeating, and all seven
 * fields must be set before either method is called.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.myradio.injection.MyRadioParameterProvider
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import java8.util.Optional
import javax.inject.Inject

/**
 * Notification strategy for a brand's live station: the track on air (or the show, between
 * tracks), a restart while the show on air can be restarted, and a skip into MyRadio where the
 * brand offers it.
 */
class LiveNotificationStrategy @Inject constructor() : INotificationStrategy {

    @Inject
    lateinit var streamObservable: IStreamObservable

    @Inject
    lateinit var tracklistObservable: ITracklistObservable

    @Inject
    lateinit var myRadioParameterProvider: MyRadioParameterProvider

    @Inject
    lateinit var liveEpisodeObservable: ILiveEpisodeObservable

    @Inject
    lateinit var brandData: BrandData

    @Inject
    lateinit var localizationModel: ILocalizationModel

    @Inject
    lateinit var nowPlayingShow: NowPlayingShowUseCase

    /**
     * combineLatest waits for every source to emit once; the false seeds mean the first status
     * yields play or stop alone, with restart and skip added when their sources report true.
     * canRestart() switches to the new station's episode when the localization ID changes, and a
     * missing episode or one without an SD restart URL counts as false.
     */
    override fun getActions(): Observable<List<Action>> =
        Observable.combineLatest(
            streamObservable.onStreamStatusChanged(),
            canRestart().startWithItem(false),
            myRadioParameterProvider.getEnabledObservable(brandData).startWithItem(false),
        ) { status, canRestart, myRadioEnabled ->
            buildList {
                // Play or stop is always added first, so it keeps index 0 in the list.
                add(if (status.isPlaying) Action.ACTION_STOP else Action.ACTION_PLAY)
                if (canRestart) add(Action.ACTION_RESTART)
                if (myRadioEnabled) add(Action.ACTION_SKIP_TO_NEXT)
            }
        }.distinctUntilChanged()

    /**
     * Statuses for other streams or brands are dropped, so metadata starts only once this brand's
     * live stream is current.
     */
    override fun getMetadata(): Observable<StreamMetadata> =
        Observable.combineLatest(
            streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
                .filter { it is LiveStreamIdentifier && it.brand.id == brandData.id },
            tracklistObservable.tracklist.startWithItem(Tracklist(null, emptyList())),
            nowPlayingShow(brandData).map { Optional.of(it) }.startWithItem(Optional.empty()),
        ) { _, tracklist, show ->
            val track = tracklist.currentTrack
            // An empty Optional, as seeded before the first show arrives, becomes null here.
            val onAir: Show? = show.orElse(null)
            // Fallbacks run track, show, brand: with no current track but a show on air, the title
            // is the show name and the subtitle the brand name; with neither, both are the brand
            // name.
            StreamMetadata(
                brandId = brandData.id,
                title = track?.title ?: onAir?.name ?: brandData.brandName,
                subtitle = track?.artist ?: brandData.brandName,
                imageUrl = track?.imageUrl ?: onAir?.let { IImageUrl { _ -> it.artworkUrl } } ?: IImageUrl.EMPTY,
                streamType = StreamType.LIVE,
            )
        }.distinctUntilChanged()

    /**
     * Whether the show on air on the brand's current station has a restart stream.
     */
    private fun canRestart(): Observable<Boolean> =
        localizationModel.getCurrentLocalizationUniversalIdObservable(brandData)
            .switchMap { liveEpisodeObservable.getOnAirEpisode(it) }
            .map { episode -> episode.map { it.liveRestartUrlSd != null }.orElse(false) }
}
