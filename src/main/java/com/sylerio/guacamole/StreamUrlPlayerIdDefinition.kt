package com.sylerio.guacamole

import com.sylerio.guacamole.utils.StreamUrlPlayerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StreamUrlPlayerIdDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamUrlPlayerId {
        // Resolves the resource provider from the scope, and any injection parameters are ignored.
        return StreamUrlPlayerId(resourceProvider = scope.get())
    }
}
