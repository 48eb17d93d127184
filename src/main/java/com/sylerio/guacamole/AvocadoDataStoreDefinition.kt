/*
 * Resolves the DataStoreFactory from the scope and wraps the store it creates under the bare
 * package name in an AvocadoDataStore; unlike dataStoreDefinition, no suffix or migration keys are
 * passed.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.AvocadoDataStore
import com.global.guacamole.storage.DataStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val avocadoDataStoreDefinition: Function2<Scope, ParametersHolder, AvocadoDataStore> = { scope, _ ->
    AvocadoDataStore(scope.get<DataStoreFactory>().create(
        scope.androidContext().packageName
    ))
}
