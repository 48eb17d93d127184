package com.sylerio.guacamole.playback.service

import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * Keeps one PlaylistServices per playlist link, injected from the playlist's graph when first
 * asked for.
 */
class PlaylistServicesProvider : IPlaylistServicesProvider {

    private val services = mutableMapOf<String, PlaylistServices>()

    @Synchronized
    fun getPlaylistServices(playlistLink: String): PlaylistServices =
        services.getOrPut(playlistLink) {
            PlaylistServices(playlistLink).also { InjectorProvider.getPlaylistInjector(playlistLink).inject(it) }
        }
}
