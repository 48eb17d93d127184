/*
 * Hands out the main injector's resourceProvider as IResourceProvider, without using the scope or
 * parameters.
 */
package com.sylerio.guacamole

import com.global.core.IResourceProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val resourceProviderDefinition: Function2<Scope, ParametersHolder, IResourceProvider> = { _, _ ->
    InjectorProvider.getMainInjector().resourceProvider
}
