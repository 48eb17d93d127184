package com.global.weather_block.platform.actions

import com.global.action.UserActionWithArguments

/**
 * The weather block's actions for the page's click stream.
 */
sealed class WeatherBlockActions : UserActionWithArguments("WEATHER") {

    /**
     * The hourly (forecastIndex 1) or daily (2) forecast row was swiped.
     */
    data class ForecastSwiped(
        val blockId: String,
        val blockName: String,
        val forecastIndex: Int,
        val totalBlocks: Int,
        val indexOnPage: Int
    ) : WeatherBlockActions()
}
