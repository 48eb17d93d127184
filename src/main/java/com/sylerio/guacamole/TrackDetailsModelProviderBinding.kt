/*
 * Adds ITrackDetailsModelProvider as a secondary type on the Koin definition of
 * TrackDetailsModelProvider, letting the interface resolve to that bean.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import org.koin.core.definition.BeanDefinition

internal object TrackDetailsModelProviderBinding : (BeanDefinition<TrackDetailsModelProvider>) -> Unit {

    override fun invoke(definition: BeanDefinition<TrackDetailsModelProvider>) {
        definition.apply {
            secondaryTypes += ITrackDetailsModelProvider::class
        }
    }
}
