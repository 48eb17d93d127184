/*
 * Builds a GigyaEmailSignInHandler by resolving the sign-in user model, the Gigya API, a sign-in
 * error converter and a Crashlytics logger from the scope. They are passed to the constructor in
 * that order.
 */
package com.global.user

import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.user.gigya.GigyaEmailSignInHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaEmailSignInHandlerDefinition : (Scope, ParametersHolder) -> GigyaEmailSignInHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaEmailSignInHandler {
        val signInUserModel = scope.get<ISignInUserModel>()
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<ISignInErrorConverter>()
        // The logger is the only collaborator here that is not part of the user module's own
        // contracts.
        val logger = scope.get<ICrashlyticsLogger>()

        return GigyaEmailSignInHandler(signInUserModel, gigyaApi, errorConverter, logger)
    }
}
