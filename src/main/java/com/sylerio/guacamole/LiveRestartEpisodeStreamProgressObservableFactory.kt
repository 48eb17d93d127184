/*
 * Builds a LiveRestartEpisodeStreamProgressObservable from four dependencies resolved in the
 * calling scope. Unlike the live variant, it takes an AudioPlayerConnection and a
 * GetStreamDurationUseCase, and no NowPlayingShowUseCase.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveRestartEpisodeStreamProgressObservableFactory : Function2<Scope, ParametersHolder, LiveRestartEpisodeStreamProgressObservable> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LiveRestartEpisodeStreamProgressObservable {
        // Lookups run in argument order, so a missing AudioPlayerConnection makes Koin throw
        // before the ProgressTimer is ever requested.
        return LiveRestartEpisodeStreamProgressObservable(
            scope.get<IStreamObservable>(),
            scope.get<AudioPlayerConnection>(),
            scope.get<ProgressTimer>(),
            scope.get<GetStreamDurationUseCase>()
        )
    }
}
