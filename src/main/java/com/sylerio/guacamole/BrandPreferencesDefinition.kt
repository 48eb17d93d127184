/*
 * Supplies IBrandPreferences by reading brandInterProcessPreferences from the main injector each
 * time it runs, ignoring the scope and parameters; nothing is constructed here.
 */
package com.sylerio.guacamole

import com.global.corecontracts.brand.IBrandPreferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val brandPreferencesDefinition: Function2<Scope, ParametersHolder, IBrandPreferences> = { _, _ ->
    InjectorProvider.getMainInjector().brandInterProcessPreferences
}
