/*
 * Builds a GigyaMissingInfoHandler from a shared Gson, the sign-in user model, the Gigya API and
 * the sign-in error converter. All four are resolved from the scope on each invocation.
 */
package com.global.user

import com.global.user.gigya.GigyaMissingInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaMissingInfoHandlerDefinition : (Scope, ParametersHolder) -> GigyaMissingInfoHandler {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaMissingInfoHandler {
        val gson = scope.get<Gson>()
        val signInUserModel = scope.get<ISignInUserModel>()
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<ISignInErrorConverter>()

        // Argument order is gson, user model, API, converter, which differs from the
        // set-account-info handler's order.
        return GigyaMissingInfoHandler(gson, signInUserModel, gigyaApi , errorConverter)
    }
}
