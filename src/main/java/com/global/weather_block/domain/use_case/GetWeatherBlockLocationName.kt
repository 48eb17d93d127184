package com.global.weather_block.domain.use_case

import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences

/**
 * The place the weather block names: the town the listener picked in the weather settings when
 * the device's location is off, otherwise the name the backend gave the block.
 */
class GetWeatherBlockLocationName(private val preferences: Preferences) {

    operator fun invoke(blockLocationName: String?): String? =
        if (preferences.shouldUseGpsForLocation.get()) {
            blockLocationName
        } else {
            preferences.geolocationSetManually.getOrElseGet(LocationData.INVALID_LOCATION)
                .takeIf { it != LocationData.INVALID_LOCATION }?.locationName
        }
}
