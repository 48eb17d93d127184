/*
 * Builds a RefreshBlocksUseCase from two dependencies that the scope resolves by constructor
 * parameter type.
 */
package com.global.layout

import com.global.layout.domain.use_cases.RefreshBlocksUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RefreshBlocksUseCaseFactory: Function2<Scope, ParametersHolder, RefreshBlocksUseCase> = { scope, _ ->
    RefreshBlocksUseCase(
        scope.get(),
        scope.get(),
    )
}
