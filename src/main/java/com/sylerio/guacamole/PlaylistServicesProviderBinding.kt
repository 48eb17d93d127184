/*
 * Adds IPlaylistServicesProvider as a secondary type to the Koin definition of
 * PlaylistServicesProvider, so the interface resolves to that implementation bean.
 */
package com.sylerio.guacamole

import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import org.koin.core.definition.BeanDefinition

internal object PlaylistServicesProviderBinding : (BeanDefinition<PlaylistServicesProvider>) -> Unit {

    override fun invoke(definition: BeanDefinition<PlaylistServicesProvider>) {
        definition.apply {
            secondaryTypes += IPlaylistServicesProvider::class
        }
    }
}
