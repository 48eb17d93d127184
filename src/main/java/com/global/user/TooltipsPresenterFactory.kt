/*
 * Koin factory definition that builds a TooltipsPresenter from one caller-supplied parameter and
 * two dependencies resolved from the scope.
 */
package com.global.user

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.user.presenters.TooltipsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TooltipsPresenterFactory : (Scope, ParametersHolder) -> TooltipsPresenter {
    /**
     * Index 0 must be the origin-screen Function0; here it is the only parameter, whereas
     * CreateAccountTabPresenter reads it from index 1.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): TooltipsPresenter =
        TooltipsPresenter(
            getOriginScreen = params.elementAt(0, Function0::class),
            globalConfigInteractor = scope.get<GlobalConfigInteractor>(),
            analytics = scope.get<UserAnalytics>()
        )
}
