/*
 * Returns the main injector's userPreferences for Koin requests of UserPreferences.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesDefinition : (
    Scope, 
    ParametersHolder
) -> UserPreferences {

    /**
     * Ignores scope and parameters, so the result depends only on InjectorProvider's main
     * injector.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserPreferences  {

        return InjectorProvider.getMainInjector().userPreferences
    }
}
