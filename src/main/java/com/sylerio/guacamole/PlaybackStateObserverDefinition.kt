/*
 * Makes a new PlaybackStateObserver, with no arguments, each time Koin calls this definition.
 */
package com.sylerio.guacamole

import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object PlaybackStateObserverDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, PlaybackStateObserver> {
  /**
   * Nothing from the scope or parameters is used.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): PlaybackStateObserver = PlaybackStateObserver()
}
