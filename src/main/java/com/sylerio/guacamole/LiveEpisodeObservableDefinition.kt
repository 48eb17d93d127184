/*
 * Exposes the main injector's liveEpisodeObservable as ILiveEpisodeObservable; the lambda reads
 * that property each time it runs and ignores its arguments.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val liveEpisodeObservableDefinition: Function2<Scope, ParametersHolder, ILiveEpisodeObservable> = { _, _ ->
    InjectorProvider.getMainInjector().liveEpisodeObservable
}
