package com.global.location.domain

import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences

/**
 * Keeps a location the user chose by hand; it is used from then on instead of the device's.
 */
class SaveGeolocationUseCase(private val preferences: Preferences) {

    operator fun invoke(locationData: LocationData) {
        preferences.geolocationSetManually.put(locationData)
        preferences.shouldUseGpsForLocation.put(false)
    }
}
