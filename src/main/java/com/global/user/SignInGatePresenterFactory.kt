/*
 * Constructs a SignInGatePresenter for Koin from two dependencies looked up by type in the scope;
 * parameters passed at injection time are unused.
 */
package com.global.user

import com.global.user.presenters.SignInGatePresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignInGatePresenterFactory : Function2<Scope, ParametersHolder, SignInGatePresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInGatePresenter {
        return SignInGatePresenter(
            scope.get(),
            scope.get(),
        )
    }
}
