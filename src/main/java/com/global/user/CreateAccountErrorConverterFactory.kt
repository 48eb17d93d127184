/*
 * Builds a CreateAccountErrorConverter for Koin from three scope dependencies, ignoring lookup
 * parameters.
 */
package com.global.user

import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.gigya.error.CreateAccountErrorConverter
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAccountErrorConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Dependencies are resolved in constructor order, resource provider, Gson, then connectivity
     * wrapper; the first missing one aborts with Koin's lookup error.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            CreateAccountErrorConverter(
                    scope.get<IResourceProvider>(),
                    scope.get<Gson>(),
                    scope.get<ConnectivityManagerWrapper>()
            )

}
