/*
 * Wraps the location search call and remembers its latest results, which findLocation later looks
 * names up in.
 */
package com.global.weather_settings.platform.repository

import com.global.guacamole.data.location.LocationData
import com.global.weather_settings.platform.Api
import io.reactivex.rxjava3.core.Single

class NetworkWeatherSettingsRepositoryImpl(private val api: Api) : NetworkWeatherSettingsRepository {

    @Volatile
    private var lastResults: List<LocationData> = emptyList()

    override fun searchLocations(query: String): Single<List<LocationData>> =
        api.weatherSettings.searchLocations(query)
            .doOnSuccess { lastResults = it }

    /**
     * Returns the first result with exactly this name. Before any successful search, or for an
     * unknown name, it returns null.
     */
    override fun findLocation(locationName: String): LocationData? =
        lastResults.firstOrNull { it.locationName == locationName }
}
