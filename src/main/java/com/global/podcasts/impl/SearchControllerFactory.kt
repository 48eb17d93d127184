/*
 * Serves SearchController requests by delegating to the scope's SearchFragmentBehavior definition
 * instead of constructing anything.
 */
package com.global.podcasts.impl

import com.global.core.SearchController
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchControllerFactory : (Scope, ParametersHolder) -> SearchController {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SearchController {
        // Whether callers share one instance depends on how that definition is registered.
        return scope.get<SearchFragmentBehavior>()
    }
}
