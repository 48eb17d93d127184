/*
 * Builds a MyDownloadsPresenter for Koin, taking the refresh behavior from the caller's parameters
 * and everything else from the scope.
 */
package com.sylerio.guacamole

import com.global.core.view.refresh.RefreshBehavior
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyDownloadsPresenterFactory : Function2<Scope, ParametersHolder, MyDownloadsPresenter> {
    /**
     * The RefreshBehavior must be passed as parameter index 0 when resolving, because it is never
     * looked up in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyDownloadsPresenter =
        MyDownloadsPresenter(
            catchupSubscriptionsModel = scope.get(),
            foregroundAnalytics = scope.get(),
            refreshHandler = params.elementAt<RefreshBehavior>(0, RefreshBehavior::class),
            syncManager = scope.get(),
            schedulerProvider = scope.get(),
            userModel = scope.get(),
        )
}
