/*
 * Builds a GigyaSocialLoginHandler from the sign-in user model, the Gigya API, the sign-in error
 * converter and an IMissingInfoHandler. Each one is looked up by type in the scope.
 */
package com.global.user

import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.social.GigyaSocialLoginHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaSocialLoginHandlerDefinition : (Scope, ParametersHolder) -> GigyaSocialLoginHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaSocialLoginHandler {
        val userModel = scope.get<ISignInUserModel>()
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<ISignInErrorConverter>()
        // Resolved through the IMissingInfoHandler interface, so the implementation received
        // depends on how that interface is bound in the module.
        val missingInfoHandler = scope.get<IMissingInfoHandler>()

        return GigyaSocialLoginHandler(userModel, gigyaApi, errorConverter, missingInfoHandler)
    }
}
