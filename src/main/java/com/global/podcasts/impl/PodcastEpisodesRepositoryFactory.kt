/*
 * Koin factory that provides the network-backed PodcastEpisodesRepository.
 */
package com.global.podcasts.impl

import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.api.network.Api
import com.global.podcasts.impl.platform.NetworkPodcastEpisodesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastEpisodesRepositoryFactory : (Scope, ParametersHolder) -> PodcastEpisodesRepository {
    /**
     * The explicit scope.get<Api>() type is needed because only its episodes member is passed on.
     * The second argument is inferred from the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PodcastEpisodesRepository = NetworkPodcastEpisodesRepository(
        scope.get<Api>().episodes,
        scope.get()
    )
}
