/*
 * Koin definition that answers IDependencyKeyPollingWatcher with a DependencyKeyPollingWatcher.
 */
package com.sylerio.guacamole

import com.global.core.DependencyKeyPollingWatcher
import com.global.core.IDependencyKeyPollingWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DependencyKeyPollingWatcherDefinition : (
    Scope, 
    ParametersHolder
) -> IDependencyKeyPollingWatcher {

    /**
     * Builds a new instance on every call, and needs no scope lookups or parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IDependencyKeyPollingWatcher  {

        return DependencyKeyPollingWatcher()
    }
}
