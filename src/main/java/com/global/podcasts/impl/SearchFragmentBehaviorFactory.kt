/*
 * Koin factory constructing a fresh SearchFragmentBehavior on each call. It takes nothing from the
 * scope or parameters.
 */
package com.global.podcasts.impl

import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchFragmentBehaviorFactory : (Scope, ParametersHolder) -> SearchFragmentBehavior {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SearchFragmentBehavior {
        return SearchFragmentBehavior()
    }
}
