/*
 * Koin factory that creates GetLocalPodcastDataUseCase from two dependencies resolved in the
 * scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.domain.GetLocalPodcastDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetLocalPodcastDataUseCaseFactory : (Scope, ParametersHolder) -> GetLocalPodcastDataUseCase {
    /**
     * Both arguments are resolved by the constructor parameter types, and params stays unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocalPodcastDataUseCase = GetLocalPodcastDataUseCase(
        scope.get(),
        scope.get()
    )
}
