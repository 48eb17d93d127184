/*
 * Builds a GigyaEmailSignUpHandler from six scope-resolved dependencies. These include a shared
 * Gson instance and TimeUtils alongside the Gigya API, the create-account error converter, the
 * user model and the Crashlytics logger.
 */
package com.global.user

import com.global.guacamole.utils.time.TimeUtils
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.user.gigya.GigyaEmailSignUpHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.ICreateAccountErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GigyaEmailSignUpHandlerDefinition : (Scope, ParametersHolder) -> GigyaEmailSignUpHandler {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GigyaEmailSignUpHandler {
        // Gson is fetched from the scope rather than created here, so the handler shares whatever
        // configuration that binding carries.
        val gson = scope.get<Gson>()
        val signInUserModel = scope.get<ISignInUserModel>()
        val gigyaApi = scope.get<IGigyaApi>()
        val errorConverter = scope.get<ICreateAccountErrorConverter>()
        val logger = scope.get<ICrashlyticsLogger>()
        val timeUtils = scope.get<TimeUtils>()

        // Six positional arguments; their order must follow the constructor exactly.
        return GigyaEmailSignUpHandler(gson, signInUserModel, gigyaApi, errorConverter, logger, timeUtils)
    }
}
