/*
 * Creates a PlaylistServicesProvider on each call without consulting the Koin scope or the
 * injection parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaylistServicesProviderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistServicesProvider {
        return PlaylistServicesProvider()
    }
}
