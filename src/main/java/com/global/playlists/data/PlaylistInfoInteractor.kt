/*
 * Reads playlist details for the detail screen. getPlaylist makes one API call and subscribes on
 * the background scheduler, and the tracklist comes from the tracklist factory.
 */
package com.global.playlists.data

import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.playlists.views.detail.Playlist
import io.reactivex.rxjava3.core.Observable

/**
 * The title and description of a playlist, read at its link, and its tracklist while it plays.
 */
class PlaylistInfoInteractor(
    private val apiFactory: ApiFactory,
    private val schedulers: SchedulerProvider,
    private val tracklistObservableFactory: ITracklistObservableFactory
) {
    /**
     * A missing title or description becomes an empty string.
     */
    fun getPlaylist(playlistLink: String): Observable<Playlist> =
        apiFactory.getPlaylistsApi().playlist(playlistLink)
            .map { Playlist(it.title.orEmpty(), it.description.orEmpty()) }
            .subscribeOn(schedulers.background)

    /**
     * A null link is passed on as an empty string.
     */
    fun getTracklistDetails(playlistLink: String?): Observable<Tracklist> =
        tracklistObservableFactory.getPlaylistTracklistObservable(playlistLink.orEmpty()).tracklist
}
