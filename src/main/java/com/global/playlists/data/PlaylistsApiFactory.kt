/*
 * Supplies PlaylistsApi by asking the BFF API factory to create it on each call to
 * getPlaylistsApi.
 */
package com.global.playlists.data

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.playlists.PlaylistsApi

/**
 * The playlists' APIs on the BFF.
 */
class PlaylistsApiFactory(private val bffApiFactory: BffApiFactory) : ApiFactory {
    override fun getPlaylistsApi(): PlaylistsApi = bffApiFactory.create(PlaylistsApi::class.java)
}
