/*
 * Builds LastPlayedPreferences around the DataStoreFactory resolved from the same scope, so that
 * factory must be resolvable whenever this is requested.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.LastPlayedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val lastPlayedPreferencesDefinition: Function2<Scope, ParametersHolder, LastPlayedPreferences> = { scope, _ ->
    LastPlayedPreferences(scope.get<DataStoreFactory>())
}
