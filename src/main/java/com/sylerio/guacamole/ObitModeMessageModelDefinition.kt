/*
 * Builds an ObitModeMessageModel from two positional dependencies, each looked up in the Koin
 * scope by the type its constructor expects.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.live.models.ObitModeMessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObitModeMessageModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObitModeMessageModel {
        return ObitModeMessageModel(scope.get(), scope.get())
    }
}
