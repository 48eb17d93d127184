package com.sylerio.guacamole.playback.service

import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.playlists.data.models.PlaylistTracklistModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * One playlist's services from its graph (PlaylistsComponent), which fills the tracklist model.
 */
class PlaylistServices(val playlistLink: String) {

    @Inject
    lateinit var mTracklistModel: PlaylistTracklistModel

    val tracklist: Observable<Tracklist>
        get() = mTracklistModel.tracklist
}
