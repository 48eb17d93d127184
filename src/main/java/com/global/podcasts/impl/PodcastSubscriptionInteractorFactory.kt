/*
 * Koin factory that builds PodcastSubscriptionInteractor entirely from dependencies held in the
 * scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.views.showdetail.PodcastSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PodcastSubscriptionInteractorFactory : (Scope, ParametersHolder) -> PodcastSubscriptionInteractor {
    /**
     * Each of the eight arguments is resolved by the type of its constructor parameter. Adding a
     * constructor parameter needs another scope.get() here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PodcastSubscriptionInteractor = PodcastSubscriptionInteractor(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
