/*
 * Constructs IsHdEnabledUseCase from two dependencies, each resolved from the Koin scope by the
 * constructor parameter type at its position.
 */
package com.sylerio.guacamole

import com.sylerio.audioservice.util.IsHdEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsHdEnabledUseCaseDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsHdEnabledUseCase {
        return IsHdEnabledUseCase(
            scope.get(),
            scope.get()
        )
    }
}
