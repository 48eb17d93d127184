/*
 * Builds a GigyaChangePasswordHandler from the scope's IGigyaApi and its change-password error
 * converter, resolving both by interface on each call.
 */
package com.global.user

import com.global.user.gigya.GigyaChangePasswordHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.IChangePasswordErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaChangePasswordHandlerDefinition : (Scope, ParametersHolder) -> GigyaChangePasswordHandler {
    /**
     * The parameters holder is accepted to match the factory shape but is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaChangePasswordHandler {
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<IChangePasswordErrorConverter>()

        return GigyaChangePasswordHandler(gigyaApi, errorConverter)
    }
}
