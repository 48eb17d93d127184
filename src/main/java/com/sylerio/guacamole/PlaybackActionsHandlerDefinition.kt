/*
 * The media service's actions go to whatever the scope holds for StreamMultiplexer, the same one
 * IStreamMultiplexer resolves to.
 */
package com.sylerio.guacamole

import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackActionsHandlerDefinition : Function2<Scope, ParametersHolder, PlaybackActionsHandler> {
  /**
   * StreamMultiplexer must itself be defined in the scope, or this throws.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackActionsHandler = scope.`get`(StreamMultiplexer::class, null, null)
}
