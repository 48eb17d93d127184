/*
 * Builds a GigyaGetAccountInfoHandler from the scope's IGigyaApi and account-info error converter.
 * It takes no ISignInUserModel.
 */
package com.global.user

import com.global.user.gigya.GigyaGetAccountInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.IAccountInfoErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaGetAccountInfoHandlerDefinition : (Scope, ParametersHolder) -> GigyaGetAccountInfoHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaGetAccountInfoHandler {
        val gigyaApi = scope.get<IGigyaApi>()
        // The same IAccountInfoErrorConverter type is also used by the set-account-info
        // definition.
        val errorConverter = scope.get<IAccountInfoErrorConverter>()

        return GigyaGetAccountInfoHandler(gigyaApi, errorConverter)
    }
}
