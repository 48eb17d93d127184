/*
 * Answers a lookup of IStreamObservable with whatever the scope holds for StreamStatusObservable,
 * so both types lead to one definition.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.service.IStreamObservable
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IStreamObservableDefinition : Function2<Scope, ParametersHolder, IStreamObservable> {
  /**
   * StreamStatusObservable must itself be defined in the scope, or this throws.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): IStreamObservable = scope.`get`(StreamStatusObservable::class,
      null, null)
}
