package com.global.playlists.data

import com.global.guacamole.data.bff.playlists.PlaylistsApi

/**
 * Gives the playlists' APIs.
 */
interface ApiFactory {
    fun getPlaylistsApi(): PlaylistsApi
}
