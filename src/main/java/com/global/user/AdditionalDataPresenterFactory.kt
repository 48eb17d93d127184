/*
 * Supplies Koin with an AdditionalDataPresenter whose four constructor arguments are each resolved
 * by type from the calling scope, so every call builds a fresh instance.
 */
package com.global.user

import com.global.user.presenters.AdditionalDataPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdditionalDataPresenterFactory : Function2<Scope, ParametersHolder, AdditionalDataPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalDataPresenter {
        return AdditionalDataPresenter(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get())
    }
}
