/*
 * Koin factory that builds a PodcastEpisodePresenter from two call-site parameters. It resolves
 * every other dependency from the scope.
 */
package com.global.podcasts.impl

import com.global.core.analytics.data.ReferrerParameters
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastEpisodePresenterFactory : (Scope, ParametersHolder) -> PodcastEpisodePresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): PodcastEpisodePresenter {
        // Callers must pass the episode id at index 0 and a ReferrerParameters at index 1. A
        // missing or mistyped element makes elementAt fail.
        val episodeId: String = params.elementAt(0, String::class)
        val referrer: ReferrerParameters = params.elementAt(1, ReferrerParameters::class)
        // Position matters here: episodeId comes first and referrer sits partway down the list,
        // matching the constructor. Every other argument is resolved by its parameter type.
        return PodcastEpisodePresenter(
            episodeId,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            referrer,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
