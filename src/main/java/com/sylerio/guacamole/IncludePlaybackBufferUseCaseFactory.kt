/*
 * Creates an IncludePlaybackBufferUseCase with its no-argument constructor when Koin invokes it.
 * Neither the scope nor the parameters holder is read, so it needs no other definitions.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IncludePlaybackBufferUseCaseFactory : Function2<Scope, ParametersHolder, IncludePlaybackBufferUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IncludePlaybackBufferUseCase {
        return IncludePlaybackBufferUseCase()
    }
}
