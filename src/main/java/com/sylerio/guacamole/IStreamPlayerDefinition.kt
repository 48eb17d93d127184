/*
 * Answers a lookup of IStreamPlayer with the scope's AudioPlayerConnection, the one the progress
 * observable also receives.
 */
package com.sylerio.guacamole

import com.global.core.player.IStreamPlayer
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IStreamPlayerDefinition : Function2<Scope, ParametersHolder, IStreamPlayer> {
  /**
   * AudioPlayerConnection must itself be defined in the scope, or this throws.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): IStreamPlayer = scope.`get`(AudioPlayerConnection::class,
      null, null)
}
