/*
 * Builds an EmailSignInPresenter for Koin, pulling its sign-in handler, configuration, message
 * bus, gate manager, analytics and schedulers from the scope. Lookup parameters are ignored.
 */
package com.global.user

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.utils.SignInGateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailSignInPresenterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Each dependency is resolved by type in the order the constructor takes them; any that has no
     * definition in the scope stops construction with Koin's lookup error, so all six must be
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            EmailSignInPresenter(
                    scope.get<IEmailSignInHandler>(),
                    scope.get<GlobalConfigInteractor>(),
                    scope.get<IMessageBus>(),
                    scope.get<SignInGateManager>(),
                    scope.get<UserAnalytics>(),
                    scope.get<SchedulerProvider>()
            )

}
