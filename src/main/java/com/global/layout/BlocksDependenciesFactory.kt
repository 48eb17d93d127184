/*
 * Supplies a new in-memory BlocksDependencies each time this lambda runs, needing nothing from the
 * scope or the parameters.
 */
package com.global.layout

import com.global.guacamole.blocks.BlocksDependencies
import com.global.layout.domain.BlocksDependenciesInMemoryRepository


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BlocksDependenciesFactory: Function2<Scope, ParametersHolder, BlocksDependencies> =
    { _, _ ->
        BlocksDependenciesInMemoryRepository()
    }
