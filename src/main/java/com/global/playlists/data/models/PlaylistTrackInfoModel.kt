/*
 * Builds a placeholder track for a playlist from one API call. The track has the playlist's title
 * as its title, a fixed string resource as its artist, and the stream type PLAYLIST.
 */
package com.global.playlists.data.models

import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.playlists.R
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.Observable

/**
 * What a playlist shows when no track of it is known: the playlist's title.
 */
class PlaylistTrackInfoModel(
    private val playlistsApi: PlaylistsApi,
    private val resourceProvider: ResourceProvider
) {
    /**
     * The RxJava 3 result is converted to RxJava 2, and a missing title becomes an empty string;
     * the remaining arguments are null, null, false and TrackType.UNKNOWN.
     */
    fun getStationTrackInfoObservable(playlistLink: String): Observable<ITrackInfo> =
        playlistsApi.playlist(playlistLink).toRx2Observable()
            .map { dto ->
                TrackInfo(StreamType.PLAYLIST, dto.title.orEmpty(), resourceProvider.getString(R.string.playlist_track_info_artist),
                    null as String?, null, false, TrackType.UNKNOWN)
            }
}
