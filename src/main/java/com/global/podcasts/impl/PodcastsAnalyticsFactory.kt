/*
 * Koin factory that builds the podcasts analytics implementation around the AnalyticsLogger
 * resolved from the scope. The parameters are unused.
 */
package com.global.podcasts.impl

import com.global.core.analytics.AnalyticsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastsAnalyticsFactory : (Scope, ParametersHolder) -> PodcastsAnalytics {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PodcastsAnalytics =
        PodcastsAnalytics.Impl(scope.get<AnalyticsLogger>())
}
