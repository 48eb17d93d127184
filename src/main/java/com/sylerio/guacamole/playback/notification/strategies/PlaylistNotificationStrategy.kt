/*
 * Builds playlist notification controls and text from the stream status, the tracklist and, for a
 * playlist with a link, that playlist's track info feed. getActions pairs the status with
 * tracklist(). getMetadata switches to a fresh inner stream for each distinct playlist model and
 * combines the tracklist with that playlist's track info there. Both the tracklist and the track
 * info feed start from an empty tracklist, so combineLatest can emit before either has a real
 * value.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.corecontracts.ITracklistObservable
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Notification strategy for a playlist: the track playing, or the playlist itself until a track
 * is known, and a skip while the track can be skipped.
 */
class PlaylistNotificationStrategy @Inject constructor() : INotificationStrategy {

    @Inject
    lateinit var trackInfoModel: PlaylistTrackInfoModel

    @Inject
    lateinit var tracklistObservable: ITracklistObservable

    @Inject
    lateinit var streamObservable: IStreamObservable

    @Inject
    lateinit var playlistsApi: PlaylistsApi

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var metadataModel: MetadataModel

    @Inject
    lateinit var trackDetailsModel: TrackDetailsModel

    override fun getActions(): Observable<List<Action>> =
        Observable.combineLatest(
            streamObservable.onStreamStatusChanged(),
            tracklist(),
        ) { status, tracklist ->
            buildList {
                // While playing, the first control is stop rather than pause; skip appears only
                // when the current track is non-null and skippable.
                add(if (status.isPlaying) Action.ACTION_STOP else Action.ACTION_PLAY)
                if (tracklist.currentTrack?.isSkippable == true) add(Action.ACTION_SKIP_TO_NEXT)
            }
        }.distinctUntilChanged()

    /**
     * Without a current track the playlist's own track info (its title) stands in.
     */
    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it is PlaylistStreamIdentifier }
            .map { PlaylistStreamIdentifier.getModel(it).model }
            .distinctUntilChanged()
            .switchMap { playlist ->
                val fallback = playlist.link?.let { trackInfoModel.getStationTrackInfoObservable(it).toRx3Observable() }
                    ?: Observable.empty()
                // The track info feed is wrapped as a tracklist and starts with an empty one. With
                // a null link it is Observable.empty(), which completes right after that first
                // item, yet combineLatest still emits on each later tracklist change.
                Observable.combineLatest(tracklist(), fallback.map { Tracklist(it, emptyList()) }.startWithItem(Tracklist(null, emptyList()))) { tracklist, info ->
                    val track = tracklist.currentTrack ?: info.currentTrack
                    // A current track from the tracklist wins over one from the track info. With
                    // neither, the title is the playlist's, the subtitle is empty and the image is
                    // the playlist's own or EMPTY; for example, a playlist with a null link and no
                    // track yet gives its title, an empty subtitle and its image.
                    StreamMetadata(
                        title = track?.title ?: playlist.title,
                        subtitle = track?.artist.orEmpty(),
                        imageUrl = track?.imageUrl ?: playlist.imageUrl?.let { url -> IImageUrl { _ -> url } } ?: IImageUrl.EMPTY,
                        streamType = StreamType.PLAYLIST,
                        moodId = playlist.id,
                    )
                }
            }.distinctUntilChanged()

    /**
     * Starts with an empty tracklist so combineLatest has a value before the first real tracklist
     * arrives.
     */
    private fun tracklist(): Observable<Tracklist> =
        tracklistObservable.tracklist.startWithItem(Tracklist(null, emptyList()))
}
