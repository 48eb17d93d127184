/*
 * Builds an AccountInfoErrorConverter for Koin from the scope's IResourceProvider, ignoring any
 * parameters passed at lookup.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.user.gigya.error.AccountInfoErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountInfoErrorConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * A missing IResourceProvider makes Koin's lookup throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            AccountInfoErrorConverter(
                    scope.get<IResourceProvider>()
            )
}
