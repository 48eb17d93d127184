/*
 * Koin factory that exposes PodcastsRepo through the IPodcastsRepo contract.
 */
package com.global.podcasts.impl

import com.global.corecontracts.home.IPodcastsRepo
import com.global.podcasts.api.network.Api
import com.global.podcasts.impl.data.PodcastsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastsRepoFactory : (Scope, ParametersHolder) -> IPodcastsRepo {
    /**
     * The explicit Api type lets the factory pass only its podcasts member. The remaining two
     * arguments are inferred from the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IPodcastsRepo = PodcastsRepo(
        scope.get<Api>().podcasts,
        scope.get(),
        scope.get()
    )
}
