/*
 * Creates the pull strategy use case with no dependencies, and DependencyKeysTopicSpecFactory
 * fetches this type from the scope as its topic's pull strategy.
 */
package com.global.layout

import com.global.layout.domain.sync.UpdateBlockDependenciesPullStrategyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateBlockDependenciesPullStrategyUseCaseFactory :
    (Scope, ParametersHolder) -> UpdateBlockDependenciesPullStrategyUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateBlockDependenciesPullStrategyUseCase =
        UpdateBlockDependenciesPullStrategyUseCase()
}
