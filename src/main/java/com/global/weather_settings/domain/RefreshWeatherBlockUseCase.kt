package com.global.weather_settings.domain

import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.utils.time.TimeProxy

/**
 * Marks the weather settings as changed now, so the weather blocks that depend on them are fetched
 * again.
 */
class RefreshWeatherBlockUseCase(private val blocksDependencies: BlocksDependencies) {

    operator fun invoke() {
        blocksDependencies.updateDependencies(mapOf(WEATHER_DEPENDENCY_KEY to TimeProxy.currentTimeMillis()))
    }

    companion object {
        const val WEATHER_DEPENDENCY_KEY = "weather"
    }
}
