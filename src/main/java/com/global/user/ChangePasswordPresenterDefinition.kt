/*
 * Builds a ChangePasswordPresenter by resolving its five collaborators from the Koin scope being
 * resolved and passing them to the constructor. The class is a plain function of (Scope,
 * ParametersHolder), which fits Koin's definition lambda, and it never reads the parameters.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.ChangePasswordPresenter
import com.global.user.presenters.IUserAccountFormValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangePasswordPresenterDefinition : (Scope, ParametersHolder) -> ChangePasswordPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordPresenter {
        // Each get is resolved by type when the factory runs. If nothing is bound for a type, Koin
        // throws before the presenter is built.
        val signInUserModel = scope.get<ISignInUserModel>()
        val userAccountFormValidator = scope.get<IUserAccountFormValidator>()
        val messageBus = scope.get<IMessageBus>()
        val userAnalytics = scope.get<UserAnalytics>()
        val resourceProvider = scope.get<IResourceProvider>()
        // Arguments are positional, so this order must match the constructor's parameter order.
        // Reordering the vals above has no effect.
        return ChangePasswordPresenter(
            signInUserModel,
            userAccountFormValidator,
            messageBus,
            userAnalytics,
            resourceProvider
        )
    }
}
