/*
 * Builds a ChangePasswordErrorConverter for Koin from the scope's IResourceProvider; parameters
 * passed at lookup are not used.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.user.gigya.error.ChangePasswordErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePasswordErrorConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Construction fails with Koin's lookup error if IResourceProvider is unregistered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            ChangePasswordErrorConverter(
                    scope.get<IResourceProvider>()
            )

}
