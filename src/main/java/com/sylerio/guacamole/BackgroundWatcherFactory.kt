package com.sylerio.guacamole

import com.global.core.BackgroundWatcher
import com.global.guacamole.storage.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class BackgroundWatcherFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Preferences is resolved by its declared type; a missing definition fails this factory
        // call.
        val preferences = scope.get<Preferences>()
        return BackgroundWatcher(preferences)
    }
}
