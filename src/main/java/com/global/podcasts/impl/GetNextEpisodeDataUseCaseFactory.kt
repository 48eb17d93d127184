/*
 * Koin factory that assembles GetNextEpisodeDataUseCase from dependencies resolved in the scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetNextEpisodeDataUseCaseFactory : (Scope, ParametersHolder) -> GetNextEpisodeDataUseCase {
    /**
     * All five arguments come from the scope by inferred type, so each one must already be
     * registered in Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetNextEpisodeDataUseCase = GetNextEpisodeDataUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
