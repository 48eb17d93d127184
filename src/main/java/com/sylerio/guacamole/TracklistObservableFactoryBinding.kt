/*
 * Adds ITracklistObservableFactory to the TracklistObservableFactory bean's secondary types,
 * letting the interface resolve to that bean; prior entries are preserved.
 */
package com.sylerio.guacamole

import com.global.corecontracts.ITracklistObservableFactory
import com.sylerio.guacamole.playback.TracklistObservableFactory
import org.koin.core.definition.BeanDefinition

internal val tracklistObservableFactoryBinding: Function1<BeanDefinition<TracklistObservableFactory>, Unit> = {
    it.secondaryTypes = it.secondaryTypes + ITracklistObservableFactory::class
}
