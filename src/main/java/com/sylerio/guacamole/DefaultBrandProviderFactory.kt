/*
 * Koin factory that creates a new DefaultBrandProvider on each call, using neither the scope nor
 * the supplied parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class DefaultBrandProviderFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultBrandProvider()
    }
}
