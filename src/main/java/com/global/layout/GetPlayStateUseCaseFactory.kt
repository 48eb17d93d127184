/*
 * Wraps the scope's IStreamObservable in a GetPlayStateUseCase, which is the type that
 * GetPlayableFavouriteBrandsUseCaseFactory resolves from the scope.
 */
package com.global.layout

import com.global.guacamole.playback.service.IStreamObservable
import com.global.playback.domain.GetPlayStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPlayStateUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayStateUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPlayStateUseCase {
        // Koin throws if no IStreamObservable is registered.
        val streamObservable: IStreamObservable = scope.get()
        return GetPlayStateUseCase(streamObservable)
    }
}
