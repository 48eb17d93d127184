/*
 * Builds the tracklist of the playlist named by the injected link from the stream status and the
 * stream's metadata, fetching details with one call per track. tracklist reads the injected fields
 * when first accessed and subscribed, so injection must come first; reading an uninjected field
 * throws UninitializedPropertyAccessException.
 */
package com.global.playlists.data.models

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.guacamole.data.playback.MetadataTrackDTO.MetadataTrackStatus
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.sylerio.audioservice.metadata.MetadataModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The tracklist of a playlist while it plays: the track that the stream's metadata names as
 * playing and the tracks lined up after it, each with its details. Like the live tracklist, an
 * empty tracklist while the playlist isn't playing; subscribers share one replayed stream.
 */
class PlaylistTracklistModel @Inject constructor() : ITracklistObservable {

    @Inject lateinit var metadataModel: MetadataModel
    @Inject lateinit var streamObservable: IStreamObservable
    @Inject lateinit var retryHandler: IRetryHandler
    @Inject lateinit var playlistLink: String
    @Inject lateinit var trackInfoModel: PlaylistTrackInfoModel
    @Inject lateinit var trackDetailsModel: TrackDetailsModel

    /**
     * replay(1) with refCount shares one upstream among subscribers and gives newcomers the last
     * tracklist. The upstream is disposed when the last subscriber leaves and restarted by the
     * next one.
     */
    override val tracklist: Observable<Tracklist> by lazy {
        streamObservable.onStreamStatusChanged()
            .map {
                // Playing means a playlist stream with this link in any state except STOPPED, so
                // paused and buffering both count; distinctUntilChanged keeps pause and resume
                // from refetching the tracks.
                it.streamIdentifier.streamType == StreamType.PLAYLIST &&
                    PlaylistStreamIdentifier.getPlaylistLink(it.streamIdentifier) == playlistLink &&
                    it.state != StreamStatus.State.STOPPED
            }
            .distinctUntilChanged()
            .switchMap { playing -> if (playing) playingTracklist() else Observable.just(Tracklist(null, emptyList())) }
            .replay(1)
            .refCount()
    }

    private fun playingTracklist(): Observable<Tracklist> =
        metadataModel.metadataObservable
            .distinctUntilChanged()
            .switchMap { tracks ->
                val current = tracks.firstOrNull { it.status == MetadataTrackStatus.HAPPENING }
                    ?.let { trackInfo(it.id).map { track -> listOf(track) } } ?: Observable.just(emptyList())
                // For [A committed, B happening, C committed], the current track is B and the
                // upcoming tracks are [A, C] in list order; only the first happening track counts.
                val upcomingIds = tracks.filter { it.status == MetadataTrackStatus.COMMITTED }.map { it.id }
                // combineLatest over no sources would emit nothing, so an empty list is handled
                // separately; otherwise the list waits until every track's details have arrived.
                val upcoming: Observable<List<ITrackInfo>> = if (upcomingIds.isEmpty()) Observable.just(emptyList())
                    else Observable.combineLatest(upcomingIds.map(::trackInfo)) { infos -> infos.map { it as ITrackInfo } }
                // Emits a Tracklist once both parts have a value. Through switchMap, each new
                // metadata list cancels the fetches for the previous one, and errors resubscribe
                // with connectivity-aware backoff.
                Observable.combineLatest(current, upcoming) { now, next -> Tracklist(now.firstOrNull(), next) }
            }
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())

    private fun trackInfo(trackId: String): Observable<ITrackInfo> =
        trackDetailsModel.getTrackDetails(trackId).toRx3Observable()
            .map { TrackInfo(StreamType.PLAYLIST, it, true, TrackType.SONG) }
}
