/*
 * Creates a UserAccountDetailsPresenter for Koin by resolving its nine constructor arguments from
 * the scope by type.
 */
package com.global.user

import com.global.user.presenters.UserAccountDetailsPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserAccountDetailsPresenterFactory : Function2<Scope, ParametersHolder, UserAccountDetailsPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAccountDetailsPresenter {
        // The arguments are positional, so each get() takes the type of the parameter at that
        // position, and the lookups run in the constructor's parameter order.
        return UserAccountDetailsPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get())
    }
}
