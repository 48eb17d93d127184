/*
 * Builds the progress observable from four scope lookups: the stream status observable, the audio
 * player connection, a progress timer and the stream duration use case.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.ExoPlayerStreamProgressObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerStreamProgressObservableDefinition : Function2<Scope, ParametersHolder, ExoPlayerStreamProgressObservable> {
  /**
   * IStreamObservable resolves through IStreamObservableDefinition to the StreamStatusObservable;
   * the arguments follow the constructor's order, and any definition missing from the scope makes
   * this lookup throw.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerStreamProgressObservable =
      ExoPlayerStreamProgressObservable(scope.`get`(IStreamObservable::class, null, null), scope.`get`(AudioPlayerConnection::class,
      null, null), scope.`get`(ProgressTimer::class, null, null), scope.`get`(GetStreamDurationUseCase::class, null, null))
}
