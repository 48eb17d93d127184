package com.sylerio.guacamole

import com.global.guacamole.playback.IStreamProgressObservable
import com.sylerio.guacamole.playback.live.LiveEpisodeStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.StreamProgressObservableProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamProgressObservableProviderDefinition : Function2<Scope, ParametersHolder, StreamProgressObservableProvider> {
  /**
   * The first argument is the IStreamProgressObservable binding, which
   * ExoPlayerStreamProgressObservableBinding adds to ExoPlayerStreamProgressObservable. The
   * arguments are positional and must match the constructor order.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): StreamProgressObservableProvider =
      StreamProgressObservableProvider(scope.`get`(IStreamProgressObservable::class, null, null), scope.`get`(LiveEpisodeStreamProgressObservable::class,
      null, null), scope.`get`(LiveRestartEpisodeStreamProgressObservable::class, null, null))
}
