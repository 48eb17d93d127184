/*
 * Produces a SignInRequireEmailPresenter whose single dependency is fetched from the Koin scope by
 * type; every invocation returns a new presenter.
 */
package com.global.user

import com.global.user.presenters.SignInRequireEmailPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignInRequireEmailPresenterFactory : Function2<Scope, ParametersHolder, SignInRequireEmailPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInRequireEmailPresenter {
        return SignInRequireEmailPresenter(scope.get())
    }
}
