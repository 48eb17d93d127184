/*
 * Makes a new DependencyKeyPollingWatcher on each call and hands it out as
 * IDependencyKeyPollingWatcher.
 */
package com.sylerio.guacamole

import com.global.core.DependencyKeyPollingWatcher
import com.global.core.IDependencyKeyPollingWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenVisibleDependencyKeyPollingWatcherDefinition : (
    Scope, 
    ParametersHolder
) -> IDependencyKeyPollingWatcher {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IDependencyKeyPollingWatcher  {

        // Scope and parameters are unused.
        return DependencyKeyPollingWatcher()
    }
}
