/*
 * Koin factory that assembles a LandingBrandProvider from three scope lookups: the brand provider,
 * the last-played preferences and the stations model. All three are resolved before construction,
 * and a new provider is returned on every invoke.
 */
package com.sylerio.guacamole

import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.stations.LandingBrandProvider
import com.global.stations.StationsModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class LandingBrandProviderFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val brandProvider = scope.get<BrandProvider>()
        val lastPlayedPreferences = scope.get<LastPlayedPreferences>()
        val stationsModel = scope.get<StationsModel>()
        return LandingBrandProvider(brandProvider, lastPlayedPreferences, stationsModel)
    }
}
