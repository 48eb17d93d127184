/*
 * The screen has a single state kind, Data, which holds the menu rows to show.
 */
package com.global.weather_settings.settings.ui.presenter

import com.global.guacamole.mvi3.MviState
import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem

sealed class WeatherSettingsState : MviState {
    data class Data(val menuItems: List<WeatherSettingsMenuItem>) : WeatherSettingsState()
}
