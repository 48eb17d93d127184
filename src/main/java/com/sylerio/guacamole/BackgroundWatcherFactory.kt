/*
 * Koin factory that creates a BackgroundWatcher from the Application rather than from a Context
 * looked up in the scope.
 */
package com.sylerio.guacamole

import com.global.core.BackgroundWatcher
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class BackgroundWatcherFactory : (Scope, ParametersHolder) -> Any {
    /**
     * androidApplication() needs Koin to have been started with an Android context.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The watcher follows the app's activities through the Application.
        return BackgroundWatcher(scope.androidApplication())
    }
}
