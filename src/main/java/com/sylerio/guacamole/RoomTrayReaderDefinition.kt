/*
 * Builds a RoomTrayReader whose context argument is resolved from the Koin scope, while parameters
 * passed at injection are ignored.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.storage.RoomTrayReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomTrayReaderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoomTrayReader {
        return RoomTrayReader(context = scope.get())
    }
}
