package com.global.guacamole.data.bff.layout

import com.global.layout.platform.liveradio.LiveRadioBrandDTO
import com.global.layout.views.page.block.ButtonLink
import com.google.gson.annotations.SerializedName

/**
 * A layout block with its content. identifier names the block for later fetches, dependsOn lists
 * the keys whose change refreshes it, fetchBeforePresentation names a ShouldFetch value; the
 * weather fields are filled for weather blocks only, the button for error blocks,
 * items for blocks of items (carousels, hero, promo banner), brands for live radio blocks.
 */
data class BlockDTO(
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
    val fetchBeforePresentation: String? = null,
    @SerializedName("button")
    val buttonLink: ButtonLink? = null,
    @SerializedName("weather_provider_logo_url")
    val weatherProviderLogoUrl: String = "",
    @SerializedName("todays_weather")
    val todaysWeather: CurrentWeatherDTO? = null,
    @SerializedName("weather_daily_forecast")
    val weatherDailyForecast: List<DailyForecastItemDTO> = listOf(),
    @SerializedName("weather_hourly_forecast")
    val weatherHourlyForecast: List<HourlyForecastDTO> = listOf(),
    @SerializedName("items")
    val items: List<Item> = listOf(),
    @SerializedName("brands")
    val brands: List<LiveRadioBrandDTO> = listOf()
) : BaseBlockDTO()
