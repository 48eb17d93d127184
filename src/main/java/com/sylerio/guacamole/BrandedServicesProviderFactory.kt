/*
 * Koin factory that returns a new BrandedServicesProvider on every call; it makes no scope lookups
 * and ignores the passed parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandedServicesProviderFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return BrandedServicesProvider()
    }
}
