/*
 * Builds MyRadio notification controls and text by combining the stream status with the current
 * tracklist. Both public methods pair the status feed with tracklist(), which starts with an empty
 * tracklist so combineLatest can emit before any track is known. Actions depend on the play state
 * and on whether the current track can be skipped. Metadata waits for a MyRadio identifier of this
 * brand and falls back to the brand's name while no track is known.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.Tracklist
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Notification strategy for a brand's MyRadio: the track playing, a skip while that track can be
 * skipped, and the way back to the brand's live station.
 */
class MyRadioNotificationStrategy @Inject constructor() : INotificationStrategy {

    /**
     * Filled by field injection after construction; reading any of these lateinit fields before
     * then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var streamObservable: IStreamObservable

    @Inject
    lateinit var tracklistObservable: ITracklistObservable

    @Inject
    lateinit var liveEpisodeObservable: ILiveEpisodeObservable

    @Inject
    lateinit var brandData: BrandData

    @Inject
    lateinit var localizationModel: ILocalizationModel

    /**
     * Lists compare by content, so distinctUntilChanged drops a status or tracklist change that
     * leaves both the play state and skippability as they were.
     */
    override fun getActions(): Observable<List<Action>> =
        Observable.combineLatest(
            streamObservable.onStreamStatusChanged(),
            tracklist(),
        ) { status, tracklist ->
            buildList {
                add(if (status.isPlaying) Action.ACTION_PAUSE else Action.ACTION_PLAY)
                // A null current track, or one whose isSkippable is false, gives no skip, so the
                // list is then play or pause followed by back to live.
                if (tracklist.currentTrack?.isSkippable == true) add(Action.ACTION_SKIP_TO_NEXT)
                add(Action.ACTION_BACK_TO_LIVE)
            }
        }.distinctUntilChanged()

    override fun getMetadata(): Observable<StreamMetadata> =
        Observable.combineLatest(
            streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
                .filter { MyRadioStreamIdentifier.matches(it, brandData.id) },
            tracklist(),
        ) { _, tracklist ->
            val track = tracklist.currentTrack
            // With no current track, title and subtitle both become the brand name, the image is
            // IImageUrl.EMPTY and incomplete is true.
            StreamMetadata(
                brandId = brandData.id,
                title = track?.title ?: brandData.brandName,
                subtitle = track?.artist ?: brandData.brandName,
                imageUrl = track?.imageUrl ?: IImageUrl.EMPTY,
                streamType = StreamType.MYRADIO,
                incomplete = track == null,
            )
        }.distinctUntilChanged()

    private fun tracklist(): Observable<Tracklist> =
        tracklistObservable.tracklist.startWithItem(Tracklist(null, emptyList()))
}
