/*
 * Registers how Koin builds a BlocksActionsHandler, filling all ten of its constructor arguments
 * from the resolving scope.
 */
package com.global.layout

import com.global.layout.domain.handlers.BlocksActionsHandler


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() takes its type from its constructor position, and any parameters passed at
 * resolution are ignored.
 */
internal val BlocksActionsHandlerFactory: Function2<Scope, ParametersHolder, BlocksActionsHandler> =
    { scope, _ ->
        BlocksActionsHandler(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
