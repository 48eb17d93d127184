/*
 * Hands the main injector's preferences to Koin as Preferences.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.Preferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesDefinition : (
    Scope, 
    ParametersHolder
) -> Preferences {

    /**
     * Skips the Koin graph entirely and needs the main injector to be available at resolution
     * time.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Preferences  {

        return InjectorProvider.getMainInjector().preferences
    }
}
