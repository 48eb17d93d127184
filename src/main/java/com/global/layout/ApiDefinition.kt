/*
 * Creates the layout Api implementation, resolving BffApiFactory from the same Koin scope at
 * creation time.
 */
package com.global.layout

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.layout.api.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val apiDefinition: Scope.(ParametersHolder) -> Api
    get() = { Api.Impl(get<BffApiFactory>()) }
