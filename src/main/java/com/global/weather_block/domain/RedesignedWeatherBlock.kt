/*
 * Models a redesigned weather block as a data record holding the location, the provider logo URL,
 * today's weather, and the daily and hourly forecast lists. It also carries the page-layout,
 * settings-link and image fields that its three block interfaces require.
 */
package com.global.weather_block.domain

import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.SettingsLinkBlock
import com.global.layout.views.page.block.ShouldFetch
import com.global.layout.views.page.block.TopRightBlockImage
import com.global.weather_block.R
import com.global.weather_block.domain.temperature.DailyForecastItem
import com.global.weather_block.domain.temperature.HourlyForecast
import com.global.weather_block.domain.temperature.TodaysWeather

/**
 * index and fetchBeforePresentation are var, so changing them after construction also changes this
 * data class's equals and hashCode. Both container fields default to a fresh
 * ContainerRequirements().
 */
data class RedesignedWeatherBlock(
    val locationName: String,
    val weatherProviderLogoUrl: String,
    val todaysWeather: TodaysWeather,
    val dailyForecastItemList: List<DailyForecastItem>,
    val hourlyForecastItemList: List<HourlyForecast>,
    override val settingsLink: SettingsLink,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements()
) : ContainerBlock, SettingsLinkBlock, TopRightBlockImage {
    /**
     * Always the bundled drawable resource id, independent of weatherProviderLogoUrl.
     */
    override val image: Int
        get() = R.drawable.accuweather_logo

    /**
     * Fixed at 2 whatever the list sizes, e.g. ten daily items still report 2.
     */
    override val totalItems: Int
        get() = 2
}
