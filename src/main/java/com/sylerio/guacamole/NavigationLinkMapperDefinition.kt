/*
 * Constructs a NavigationLinkMapper with no arguments, needing nothing from the scope or
 * parameters.
 */
package com.sylerio.guacamole

import com.global.navigation.deeplink.NavigationLinkMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val navigationLinkMapperDefinition: Function2<Scope, ParametersHolder, NavigationLinkMapper> = { _, _ ->
    NavigationLinkMapper()
}
