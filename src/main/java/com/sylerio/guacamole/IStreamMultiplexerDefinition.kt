/*
 * Answers a lookup of IStreamMultiplexer with whatever the scope holds for StreamMultiplexer, so
 * both types lead to one definition.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IStreamMultiplexerDefinition : Function2<Scope, ParametersHolder, IStreamMultiplexer> {
  /**
   * StreamMultiplexer must itself be defined in the scope, or this throws.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): IStreamMultiplexer = scope.`get`(StreamMultiplexer::class,
      null, null)
}
