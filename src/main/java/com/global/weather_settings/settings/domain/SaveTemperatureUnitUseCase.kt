/*
 * Stores the picked temperature unit in the preferences, where GetTemperatureUnitUseCase reads it
 * back.
 */
package com.global.weather_settings.settings.domain

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.storage.Preferences
import io.reactivex.rxjava3.core.Completable

class SaveTemperatureUnitUseCase(private val preferences: Preferences) {

    /**
     * Nothing is written until the Completable is subscribed, and each subscription writes again.
     */
    operator fun invoke(temperatureUnit: TemperatureUnit): Completable =
        Completable.fromAction { preferences.temperatureUnit.put(temperatureUnit) }
}
