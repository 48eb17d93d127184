/*
 * Builds the StreamStatusObservable singleton from Koin. The message bus, resource provider and
 * audio stream manager are fetched at once. The multiplexer and player connection are passed as
 * lambdas and looked up only when called.
 */
package com.sylerio.guacamole

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StreamStatusObservableDefinition : Function2<Scope, ParametersHolder, StreamStatusObservable> {
  /**
   * Because these two lookups are deferred, building this observable does not build the
   * multiplexer or the connection.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): StreamStatusObservable = StreamStatusObservable(
      { scope.`get`(IStreamMultiplexer::class, null, null) },
      { scope.`get`(AudioPlayerConnection::class, null, null) },
      scope.`get`(IMessageBus::class, null, null),
      scope.`get`(IResourceProvider::class, null, null),
      scope.`get`(AudioStreamManager::class, null, null)
  )
}
