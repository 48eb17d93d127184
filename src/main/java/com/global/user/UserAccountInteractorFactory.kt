/*
 * Builds a fresh UserAccountInteractor on each call, resolving its four constructor dependencies
 * by type from the Koin scope; runtime parameters are not read.
 */
package com.global.user

import com.global.user.interactors.UserAccountInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserAccountInteractorFactory : Function2<Scope, ParametersHolder, UserAccountInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAccountInteractor {
        return UserAccountInteractor(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get())
    }
}
