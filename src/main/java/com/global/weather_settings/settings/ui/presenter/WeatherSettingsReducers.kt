/*
 * Reducer factories: data replaces any state with a Data of the given menu items, and identity
 * returns the state unchanged.
 */
package com.global.weather_settings.settings.ui.presenter

import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem

internal object WeatherSettingsReducers {

    fun data(menuItems: List<WeatherSettingsMenuItem>): (WeatherSettingsState) -> WeatherSettingsState =
        { WeatherSettingsState.Data(menuItems) }

    fun <S> identity(): (S) -> S = { state -> state }
}
