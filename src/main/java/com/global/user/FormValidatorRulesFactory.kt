/*
 * Koin definition that builds FormValidatorRules from the scope's IResourceProvider; caller
 * parameters are ignored, and the factory registration gives each lookup a new rules object.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.user.presenters.FormValidatorRules
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormValidatorRulesFactory : (Scope, ParametersHolder) -> FormValidatorRules {
    override operator fun invoke(scope: Scope, params: ParametersHolder): FormValidatorRules =
        FormValidatorRules(
            scope.get<IResourceProvider>(),
        )
}
