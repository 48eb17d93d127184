/*
 * Calls variableUrlsProvider() on the main injector each time the definition runs and returns the
 * result; the scope and parameters go unused.
 */
package com.sylerio.guacamole

import com.global.core.player.models.VariableUrlsProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val variableUrlsProviderDefinition: Function2<Scope, ParametersHolder, VariableUrlsProvider> = { _, _ ->
    InjectorProvider.getMainInjector().variableUrlsProvider()
}
