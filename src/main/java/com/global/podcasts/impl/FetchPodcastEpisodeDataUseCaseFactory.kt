/*
 * Koin factory that exposes FetchPodcastEpisodeDataUseCaseImpl through the
 * FetchPodcastEpisodeDataUseCase interface.
 */
package com.global.podcasts.impl

import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import com.global.podcasts.impl.domain.FetchPodcastEpisodeDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FetchPodcastEpisodeDataUseCaseFactory : (Scope, ParametersHolder) -> FetchPodcastEpisodeDataUseCase {
    /**
     * The single constructor dependency is resolved from the scope by its parameter type, and the
     * params holder is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FetchPodcastEpisodeDataUseCase = FetchPodcastEpisodeDataUseCaseImpl(
        scope.get()
    )
}
