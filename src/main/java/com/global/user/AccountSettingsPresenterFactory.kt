/*
 * Builds an AccountSettingsPresenter for Koin, filling its three constructor arguments by type
 * lookup in the given scope and ignoring the parameters holder.
 */
package com.global.user

import com.global.user.settings.AccountSettingsPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountSettingsPresenterFactory : Function2<Scope, ParametersHolder, AccountSettingsPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSettingsPresenter {
        return AccountSettingsPresenter(scope.get(), scope.get(), scope.get())
    }
}
