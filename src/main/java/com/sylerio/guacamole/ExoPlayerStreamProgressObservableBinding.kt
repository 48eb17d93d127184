/*
 * Also registers the ExoPlayerStreamProgressObservable definition under IStreamProgressObservable,
 * so a lookup of the interface gets this instance.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.IStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.ExoPlayerStreamProgressObservable
import org.koin.core.definition.BeanDefinition

internal object ExoPlayerStreamProgressObservableBinding : Function1<BeanDefinition<ExoPlayerStreamProgressObservable>, Unit> {
  public override operator fun invoke(it: BeanDefinition<ExoPlayerStreamProgressObservable>): Unit {
    // Adds to the existing secondary types instead of replacing them.
    it.secondaryTypes = it.secondaryTypes + IStreamProgressObservable::class
  }
}
