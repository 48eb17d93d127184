/*
 * Adds IStreamProgressObservableProvider to a definition's secondary types, keeping the types
 * already there, so Koin also resolves that interface to the StreamProgressObservableProvider
 * instance.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.IStreamProgressObservableProvider
import com.sylerio.guacamole.playback.service.stream.StreamProgressObservableProvider
import org.koin.core.definition.BeanDefinition

internal object StreamProgressObservableProviderBinding : Function1<BeanDefinition<StreamProgressObservableProvider>, Unit> {
  public override operator fun invoke(it: BeanDefinition<StreamProgressObservableProvider>): Unit {
    it.secondaryTypes = it.secondaryTypes + IStreamProgressObservableProvider::class
  }
}
