package com.global.weather_settings.platform.repository

import com.global.guacamole.data.location.LocationData
import io.reactivex.rxjava3.core.Single

interface NetworkWeatherSettingsRepository {

    fun searchLocations(query: String): Single<List<LocationData>>

    /**
     * The location of the last search results shown under this name.
     */
    fun findLocation(locationName: String): LocationData?
}
