/*
 * Builds a GigyaSetAccountInfoHandler from Gson, the Gigya API, the account-info error converter
 * and the sign-in user model. All four are resolved from the scope.
 */
package com.global.user

import com.global.user.gigya.GigyaSetAccountInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.IAccountInfoErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaSetAccountInfoHandlerDefinition : (Scope, ParametersHolder) -> GigyaSetAccountInfoHandler {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaSetAccountInfoHandler {
        val gson = scope.get<Gson>()
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<IAccountInfoErrorConverter>()
        val signInUserModel = scope.get<ISignInUserModel>()

        // Here the user model is the last argument, unlike the sign-in and missing-info handlers,
        // where it comes before the API.
        return GigyaSetAccountInfoHandler(gson, gigyaApi, errorConverter, signInUserModel)
    }
}
