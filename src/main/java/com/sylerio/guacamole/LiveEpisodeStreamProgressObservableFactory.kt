/*
 * Wires a LiveEpisodeStreamProgressObservable from three scope-resolved dependencies: the stream
 * observable, a progress timer and the now-playing show use case. Any parameters supplied at
 * injection are ignored.
 */
package com.sylerio.guacamole

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.sylerio.guacamole.playback.live.LiveEpisodeStreamProgressObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveEpisodeStreamProgressObservableFactory : Function2<Scope, ParametersHolder, LiveEpisodeStreamProgressObservable> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LiveEpisodeStreamProgressObservable {
        // Arguments are passed by position, so this order has to track the constructor's parameter
        // list.
        return LiveEpisodeStreamProgressObservable(
            scope.get<IStreamObservable>(),
            scope.get<ProgressTimer>(),
            scope.get<NowPlayingShowUseCase>()
        )
    }
}
