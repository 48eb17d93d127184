package com.global.user

import com.global.user.gigya.IGigyaApi
import com.global.user.models.IRemoteLogoutHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast throws ClassCastException at resolution if the IGigyaApi instance does not implement
 * IRemoteLogoutHandler.
 */
internal object RemoteLogoutHandlerFactory : (Scope, ParametersHolder) -> IRemoteLogoutHandler {
    // The Gigya API singleton also serves as the remote logout handler
    override operator fun invoke(scope: Scope, params: ParametersHolder): IRemoteLogoutHandler =
        scope.get<IGigyaApi>() as IRemoteLogoutHandler
}
