/*
 * Builds a GetNextGroupOfBlocksUseCase from three dependencies resolved from the scope by
 * constructor parameter type; passed parameters are ignored.
 */
package com.global.layout

import com.global.layout.domain.use_cases.GetNextGroupOfBlocksUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetNextGroupOfBlocksUseCaseFactory: Function2<Scope, ParametersHolder, GetNextGroupOfBlocksUseCase> =
    { scope, _ ->
        GetNextGroupOfBlocksUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
