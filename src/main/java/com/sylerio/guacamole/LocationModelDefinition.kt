/*
 * Creates a LocationModel, resolving its context argument from the Koin scope and ignoring any
 * injection parameters.
 */
package com.sylerio.guacamole

import com.global.location.platform.LocationModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationModel {
        return LocationModel(context = scope.get())
    }
}
