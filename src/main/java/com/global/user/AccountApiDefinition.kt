/*
 * Koin definition that builds the AccountApi by passing the scope's BffApiFactory to
 * AccountApiFactory.Impl and returning its accountApi; caller parameters are ignored.
 */
package com.global.user

import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.user.api.AccountApiFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountApiDefinition : Function2<Scope, ParametersHolder, AccountApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AccountApi =
        AccountApiFactory.Impl(scope.get<BffApiFactory>()).accountApi
}
