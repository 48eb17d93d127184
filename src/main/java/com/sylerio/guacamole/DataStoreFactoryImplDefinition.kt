/*
 * Creates a DataStoreFactoryImpl whose context argument is resolved from the Koin scope, while
 * injection parameters are ignored.
 */
package com.sylerio.guacamole

import com.global.core.storage.DataStoreFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreFactoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStoreFactoryImpl {
        return DataStoreFactoryImpl(context = scope.get())
    }
}
