package com.global.playlists.data

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.playlists.views.detail.Playlist
import io.reactivex.rxjava3.core.Observable

/**
 * The title and description of a playlist, read at its link.
 */
class PlaylistInfoInteractor(
    private val apiFactory: ApiFactory,
    private val schedulers: SchedulerProvider
) {
    fun getPlaylist(playlistLink: String): Observable<Playlist> =
        apiFactory.getPlaylistsApi().playlist(playlistLink)
            .map { Playlist(it.title.orEmpty(), it.description.orEmpty()) }
            .subscribeOn(schedulers.background)
}
