/*
 * Koin factory that builds GetLocalEpisodeDataUseCase from dependencies held in the scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.domain.GetLocalEpisodeDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetLocalEpisodeDataUseCaseFactory : (Scope, ParametersHolder) -> GetLocalEpisodeDataUseCase {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, so no call-site
     * parameters are needed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocalEpisodeDataUseCase = GetLocalEpisodeDataUseCase(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
