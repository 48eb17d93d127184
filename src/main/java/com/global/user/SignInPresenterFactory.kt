/*
 * Constructs a SignInPresenter from two scope lookups, each typed by the matching constructor
 * parameter; a type with no Koin definition fails at this call.
 */
package com.global.user

import com.global.user.presenters.SignInPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignInPresenterFactory : Function2<Scope, ParametersHolder, SignInPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInPresenter {
        return SignInPresenter(
                scope.get(),
                scope.get(),
        )
    }
}
