/*
 * Koin factory that builds TrackDetailsModelProvider from the ILocalizationModel and ApiFactory
 * resolved in the calling scope; both lookups run first, then it returns a new provider on each
 * invoke.
 */
package com.sylerio.guacamole

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.api.ApiFactory
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class TrackDetailsModelProviderFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val localizationModel = scope.get<ILocalizationModel>()
        val apiFactory = scope.get<ApiFactory>()
        return TrackDetailsModelProvider(localizationModel, apiFactory)
    }
}
