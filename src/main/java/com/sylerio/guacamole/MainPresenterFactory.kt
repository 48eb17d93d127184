/*
 * Builds a MainPresenter for Koin by resolving all ten of its collaborators from the scope. The
 * parameters holder is ignored, so callers pass nothing.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.main.presenters.MainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainPresenterFactory : Function2<Scope, ParametersHolder, MainPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainPresenter =
        with(scope) {
            MainPresenter(
                globalConfigInteractor = get(),
                preferences = get(),
                userPreferences = get(),
                schedulers = get(),
                analytics = get(),
                navigator = get(),
                signInUserModel = get(),
                syncWorkerManager = get(),
                featureFlagProvider = get(),
                optimizationChecker = get(),
            )
        }
}
