/*
 * Builds a GetStreamStatusUseCase over the scope's IStreamObservable, which is the same type that
 * GetPlayStateUseCaseFactory resolves.
 */
package com.global.layout

import com.global.guacamole.playback.service.IStreamObservable
import com.global.layout.domain.GetStreamStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetStreamStatusUseCaseFactory : Function2<Scope, ParametersHolder, GetStreamStatusUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetStreamStatusUseCase {
        // Koin throws if no IStreamObservable is registered.
        val streamObservable: IStreamObservable = scope.get()
        return GetStreamStatusUseCase(streamObservable)
    }
}
