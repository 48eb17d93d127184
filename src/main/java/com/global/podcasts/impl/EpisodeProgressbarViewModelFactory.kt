/*
 * Koin factory that builds the episode progress-bar view model from the progress use case and the
 * scheduler provider, both looked up in the supplied scope.
 */
package com.global.podcasts.impl

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import com.global.podcasts.impl.views.EpisodeProgressbarViewModel
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpisodeProgressbarViewModelFactory : (Scope, ParametersHolder) -> IEpisodeProgressbarViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): IEpisodeProgressbarViewModel {
        // Both are resolved before construction, so a missing registration throws here before any
        // view model exists. The parameters holder is unused.
        val getEpisodeProgressUseCase = scope.get<GetEpisodeProgressUseCase>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        return EpisodeProgressbarViewModel(
            getEpisodeProgressUseCase,
            schedulerProvider
        )
    }
}
