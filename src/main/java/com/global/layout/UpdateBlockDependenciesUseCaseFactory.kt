/*
 * Wraps the scope's BlocksDependencies in an UpdateBlockDependenciesUseCase on every call of
 * invoke.
 */
package com.global.layout

import com.global.guacamole.blocks.BlocksDependencies
import com.global.layout.domain.sync.UpdateBlockDependenciesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateBlockDependenciesUseCaseFactory : Function2<Scope, ParametersHolder, UpdateBlockDependenciesUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateBlockDependenciesUseCase {
        // This is resolved by the concrete BlocksDependencies type, and Koin throws if that type
        // is not registered.
        val dependencies: BlocksDependencies = scope.get()
        return UpdateBlockDependenciesUseCase(dependencies)
    }
}
