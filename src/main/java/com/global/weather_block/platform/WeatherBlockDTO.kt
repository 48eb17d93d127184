package com.global.weather_block.platform

import com.global.guacamole.data.bff.layout.BaseBlockDTO
import com.global.guacamole.data.bff.layout.CurrentWeatherDTO
import com.global.guacamole.data.bff.layout.DailyForecastItemDTO
import com.global.guacamole.data.bff.layout.HourlyForecastDTO
import com.global.layout.views.page.block.ShouldFetch
import com.google.gson.annotations.SerializedName

/**
 * A weather block as the backend sends it.
 */
data class WeatherBlockDTO(
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("theme")
    val theme: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
    @SerializedName("depends_on")
    val dependsOn: List<String> = listOf(),
    @SerializedName("fetch_before_presentation")
    val fetchBeforePresentationName: String? = null,
    @SerializedName("weather_provider_logo_url")
    val weatherProviderLogoUrl: String = "",
    @SerializedName("todays_weather")
    val todaysWeather: CurrentWeatherDTO? = null,
    @SerializedName("weather_daily_forecast")
    val weatherDailyForecast: List<DailyForecastItemDTO> = listOf(),
    @SerializedName("weather_hourly_forecast")
    val weatherHourlyForecast: List<HourlyForecastDTO> = listOf()
) : BaseBlockDTO() {

    /**
     * Whether the block is fetched before it is shown, as the backend says; a missing or unknown
     * value means never.
     */
    fun getFetchBeforePresentation(): ShouldFetch =
        ShouldFetch.entries.firstOrNull { it.name.equals(fetchBeforePresentationName, ignoreCase = true) } ?: ShouldFetch.NEVER
}
