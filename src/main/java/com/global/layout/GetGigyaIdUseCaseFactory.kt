/*
 * Builds a GetGigyaIdUseCase from two dependencies that the scope resolves by constructor
 * parameter type.
 */
package com.global.layout

import com.global.user.gigya.GetGigyaIdUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetGigyaIdUseCaseFactory: Function2<Scope, ParametersHolder, GetGigyaIdUseCase> =
    { scope, _ ->
        GetGigyaIdUseCase(
            scope.get(),
            scope.get()
        )
    }
