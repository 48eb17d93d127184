/*
 * Builds an EncouragingGatePresenter by pulling its six constructor dependencies from the Koin
 * scope by type, ignoring any passed parameters.
 */
package com.global.user

import com.global.user.presenters.EncouragingGatePresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Taking a Scope and a ParametersHolder gives this class the shape of a Koin definition lambda.
 */
class EncouragingGatePresenterFactory : Function2<Scope, ParametersHolder, EncouragingGatePresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EncouragingGatePresenter {
        return EncouragingGatePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
