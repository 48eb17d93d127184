/*
 * Wraps the DataStore lookup in Kotlin lazy, so the scope is queried only on first value access
 * and the result is then cached.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val lazyDataStoreDefinition: Function2<Scope, ParametersHolder, Lazy<DataStore>> = { scope, _ ->
    lazy { scope.get<DataStore>() }
}
