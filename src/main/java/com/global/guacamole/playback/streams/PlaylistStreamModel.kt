package com.global.guacamole.playback.streams

import java.io.Serializable

/**
 * A playlist; its tracks are fetched through link.
 */
data class PlaylistModel(
    val id: String,
    val title: String,
    val link: String?,
    val imageUrl: String?,
    val universalLink: String
) : Serializable

/**
 * Playlists are always streamed, so the origin is REMOTE.
 */
data class PlaylistStreamModel(
    val model: PlaylistModel
) : StreamModel<PlaylistModel> {
    override val streamType: StreamType
        get() = StreamType.PLAYLIST
    override val data: PlaylistModel
        get() = model
    override val audioPlaybackOrigin: AudioPlaybackOrigin
        get() = AudioPlaybackOrigin.REMOTE
}
