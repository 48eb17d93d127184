/*
 * Registers PlaybackStreamManagerImpl under PlaybackStreamManager too, which is the type
 * AudioStreamManagerDefinition looks up for its second listener.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.PlaybackStreamManager
import com.sylerio.guacamole.playback.PlaybackStreamManagerImpl
import org.koin.core.definition.BeanDefinition

internal object PlaybackStreamManagerBinding : Function1<BeanDefinition<PlaybackStreamManagerImpl>, Unit> {
  public override operator fun invoke(it: BeanDefinition<PlaybackStreamManagerImpl>): Unit {
    // Appends rather than replaces.
    it.secondaryTypes = it.secondaryTypes + PlaybackStreamManager::class
  }
}
