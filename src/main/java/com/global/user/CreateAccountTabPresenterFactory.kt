/*
 * Koin factory definition that builds a CreateAccountTabPresenter from two caller-supplied lambdas
 * plus five collaborators resolved from the scope.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.utils.SignInGateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAccountTabPresenterFactory : (Scope, ParametersHolder) -> CreateAccountTabPresenter {
    /**
     * Callers must pass two parameters with parametersOf, in this order: index 0 supplies the
     * sign-in gate state and index 1 the origin screen, both read as Function0, so a missing or
     * mistyped argument fails when the presenter is requested.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): CreateAccountTabPresenter =
        CreateAccountTabPresenter(
            getSignInGateState = params.elementAt(0, Function0::class),
            getOriginScreen = params.elementAt(1, Function0::class),
            signInGateManager = scope.get<SignInGateManager>(),
            resourceProvider = scope.get<IResourceProvider>(),
            globalConfigInteractor = scope.get<GlobalConfigInteractor>(),
            analytics = scope.get<UserAnalytics>(),
            schedulersProvider = scope.get<SchedulerProvider>()
        )
}
