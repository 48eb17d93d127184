/*
 * Creates the DataStore through the scoped DataStoreFactory, named after the package with a
 * _preferences suffix, and passes the default shared-preference keys to migrate.
 */
package com.sylerio.guacamole

import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For package com.example.app the store name becomes com.example.app_preferences.
 */
internal val dataStoreDefinition: Function2<Scope, ParametersHolder, DataStore> = { scope, _ ->
    scope.get<DataStoreFactory>().create(
        "${scope.androidContext().packageName}_preferences",
        DataStoreFactoryImpl.defaultSharedPreferencesKeysToMigrate
    )
}
