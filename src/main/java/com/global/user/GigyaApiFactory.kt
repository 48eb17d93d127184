/*
 * Koin definition that builds a GigyaApi behind the IGigyaApi interface from the shared
 * GigyaInitialiser, the feature configuration and the resource provider. It is registered as a
 * single, and RemoteLogoutHandlerFactory casts that same instance to IRemoteLogoutHandler.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.user.gigya.GigyaApi
import com.global.user.gigya.GigyaInitialiser
import com.global.user.gigya.IGigyaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GigyaApiFactory : (Scope, ParametersHolder) -> IGigyaApi {
    override operator fun invoke(scope: Scope, params: ParametersHolder): IGigyaApi =
        GigyaApi(
            scope.get<GigyaInitialiser>(),
            scope.get<IFeaturesConfigModel>(),
            scope.get<IResourceProvider>()
        )
}
