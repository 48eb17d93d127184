/*
 * Koin factory that produces the concrete PodcastSubscriptionModelImpl rather than an interface
 * type.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.data.PodcastSubscriptionModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PodcastSubscriptionModelFactory : (Scope, ParametersHolder) -> PodcastSubscriptionModelImpl {
    /**
     * Four dependencies are resolved from the scope by inferred parameter type. Params are unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PodcastSubscriptionModelImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
