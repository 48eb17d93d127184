package com.global.weather_block.platform.actions

import com.global.action.UserActionWithArguments

/**
 * The weather block's actions for the page's click stream.
 */
sealed class WeatherBlockActions : UserActionWithArguments("WEATHER") {

    /**
     * The hourly (svenSource 1) or daily (2) forecast row was swiped.
     */
    data class ForecastSwiped(
        val body: String,
        val title: String,
        val svenSource: Int,
        val totalItems: Int,
        val position: Int
    ) : WeatherBlockActions()
}
