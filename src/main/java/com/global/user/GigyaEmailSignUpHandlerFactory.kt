/*
 * Koin resolves each of the handler's collaborators from the scope by type and passes them
 * positionally; parameters given at lookup are not used. The error converter is requested through
 * ICreateAccountErrorConverter, which resolves only because
 * CreateAccountErrorConverterSecondaryType binds that interface.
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

/**
 * Factory used to provide the [GigyaEmailSignUpHandler].
 */
internal object GigyaEmailSignUpHandlerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Argument order must match the GigyaEmailSignUpHandler constructor; an unregistered
        // dependency throws Koin's lookup error.
        return GigyaEmailSignUpHandler(
                scope.get<Gson>(),
                scope.get<ISignInUserModel>(),
                scope.get<IGigyaApi>(),
                scope.get<ICreateAccountErrorConverter>(),
                scope.get<ICrashlyticsLogger>(),
                scope.get<TimeUtils>()
        )
    }
}
