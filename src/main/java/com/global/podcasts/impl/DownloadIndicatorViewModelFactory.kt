/*
 * Koin factory that resolves the downloads model and the scheduler provider from the calling
 * scope. It builds a DownloadIndicatorViewModel and exposes it through its interface.
 */
package com.global.podcasts.impl

import com.global.core.download.DownloadIndicatorViewModel
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.download.models.IDownloadsModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadIndicatorViewModelFactory : (Scope, ParametersHolder) -> IDownloadIndicatorViewModel {
    /**
     * Both dependencies must already be registered in the scope, or the get calls throw. The
     * parameters are unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IDownloadIndicatorViewModel =
        DownloadIndicatorViewModel(
            downloadsModel = scope.get<IDownloadsModel>(),
            schedulerProvider = scope.get<SchedulerProvider>()
        )
}
