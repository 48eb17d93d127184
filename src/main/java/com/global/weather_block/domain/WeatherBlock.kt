/*
 * Holds one weather block's data: a location name, the weather provider's logo URL, today's
 * weather and daily and hourly forecast lists, together with the properties the page layout's
 * block interfaces require. It is a plain data holder with no logic of its own.
 */
package com.global.weather_block.domain

import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.SettingsLinkBlock
import com.global.layout.views.page.block.ShouldFetch
import com.global.layout.views.page.block.ThemedBlock
import com.global.layout.views.page.block.TopRightBlockImage
import com.global.layout.views.page.block.compose.model.ContentPadding
import com.global.weather_block.R
import com.global.weather_block.domain.temperature.DailyForecastItem
import com.global.weather_block.domain.temperature.HourlyForecast
import com.global.weather_block.domain.temperature.TodaysWeather

/**
 * The constructor holds every property that equals, hashCode and copy compare. Only
 * fetchBeforePresentation and index are var, so they can change after construction.
 */
data class WeatherBlock(
    val locationName: String,
    val weatherProviderLogoUrl: String,
    val todaysWeather: TodaysWeather,
    val dailyForecastItemList: List<DailyForecastItem>,
    val hourlyForecastItemList: List<HourlyForecast>,
    override val settingsLink: SettingsLink,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements()
) : ThemedBlock, ContainerBlock, SettingsLinkBlock, TopRightBlockImage {

    /**
     * Properties declared in the body, like this one, are not constructor properties, so equals,
     * hashCode and copy ignore them.
     */
    @Deprecated("Use Modifier")
    override val contentPadding: ContentPadding = ContentPadding(0, 0)
    /**
     * This is a fixed 2; it is not derived from the sizes of the forecast lists.
     */
    override val totalItems: Int = 2
    /**
     * This is an Android drawable resource ID, and it is the same for every instance.
     */
    override val image: Int = R.drawable.accuweather_logo
}
