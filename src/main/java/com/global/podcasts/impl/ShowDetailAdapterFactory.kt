/*
 * Koin factory for the show detail adapter, combining two arguments supplied per call with the
 * view models, feature flags, schedulers and time utilities shared in the scope.
 */
package com.global.podcasts.impl

import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.utils.time.TimeUtils
import com.global.navigation.links.PodcastPageOrigin
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel
import com.global.podcasts.impl.views.showdetail.ShowDetailAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowDetailAdapterFactory : Function2<Scope, ParametersHolder, ShowDetailAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShowDetailAdapter {
        // Arguments go to the constructor by position, so their order must match
        // ShowDetailAdapter's; the caller passes the list first and the PodcastPageOrigin second.
        return ShowDetailAdapter(
            parameters.elementAt(0, List::class),
            parameters.elementAt(1, PodcastPageOrigin::class),
            scope.get<IDownloadIndicatorViewModel>(),
            scope.get<IEpisodeProgressbarViewModel>(),
            scope.get<FeatureFlagProvider>(),
            scope.get<SchedulerProvider>(),
            scope.get<TimeUtils>()
        )
    }
}
