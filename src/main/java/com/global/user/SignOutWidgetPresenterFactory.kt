/*
 * Makes a SignOutWidgetPresenter for Koin, resolving both constructor arguments from the scope and
 * leaving the ParametersHolder untouched.
 */
package com.global.user

import com.global.user.settings.SignOutWidgetPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignOutWidgetPresenterFactory : Function2<Scope, ParametersHolder, SignOutWidgetPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignOutWidgetPresenter {
        return SignOutWidgetPresenter(scope.get(), scope.get())
    }
}
