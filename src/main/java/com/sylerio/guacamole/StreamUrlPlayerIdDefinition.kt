package com.sylerio.guacamole

import com.global.core.IResourceProvider
import com.sylerio.guacamole.utils.ResourceProvider
import com.sylerio.guacamole.utils.StreamUrlPlayerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StreamUrlPlayerIdDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamUrlPlayerId {
        // Resolves the resource provider from the scope (the main injector's ResourceProvider, bound
        // as IResourceProvider), and any injection parameters are ignored.
        return StreamUrlPlayerId(resourceProvider = scope.get<IResourceProvider>() as ResourceProvider)
    }
}
