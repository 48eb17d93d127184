/*
 * Creates a CreateAccountPresenter for Koin by resolving all eleven constructor arguments from the
 * scope.
 */
package com.global.user

import com.global.user.presenters.CreateAccountPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateAccountPresenterFactory : Function2<Scope, ParametersHolder, CreateAccountPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreateAccountPresenter {
        // Each scope.get() takes its type from the constructor parameter in the same position, and
        // Koin throws if that type has no definition in the scope.
        return CreateAccountPresenter(
            scope.get(),
            scope.get(),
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
