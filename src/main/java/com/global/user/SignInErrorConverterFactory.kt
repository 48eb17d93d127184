/*
 * Builds a SignInErrorConverter for Koin from the scope's IResourceProvider and
 * ConnectivityManagerWrapper, ignoring lookup parameters.
 */
package com.global.user

import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.gigya.error.SignInErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInErrorConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Either dependency missing makes Koin's lookup throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            SignInErrorConverter(
                    scope.get<IResourceProvider>(),
                    scope.get<ConnectivityManagerWrapper>()
            )

}
