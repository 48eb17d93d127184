/*
 * Builds a SocialLoginPresenter from three dependencies that Koin resolves by type in the given
 * scope; nothing from the ParametersHolder is used.
 */
package com.global.user

import com.global.user.presenters.SocialLoginPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SocialLoginPresenterFactory : Function2<Scope, ParametersHolder, SocialLoginPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocialLoginPresenter {
        return SocialLoginPresenter(scope.get(),
                scope.get(),
                scope.get())
    }
}
