/*
 * Picks the tablet or mobile redesigned weather layout when the composable runs, and gives
 * design-time previews that wrap each layout in a RedesignedBlockContainer with fixed sample data.
 * Both layouts get the same params and click callback, so callers handle clicks the same way on
 * either form factor.
 */
package com.global.weather_block.redesigned_ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.redesigned_ui.view.RedesignedWeatherContentMobile
import com.global.weather_block.redesigned_ui.view.RedesignedWeatherContentTablet
import com.global.weather_block.ui.view.WeatherPreviewData

@Composable
fun RedesignedWeatherBlockContent(params: WeatherBlockParams, itemClicks: (WeatherClickAction) -> Unit) {
    // The check runs on each recomposition, so a change in what isAnySizeTablet reports switches
    // the layout without any other state.
    if (isAnySizeTablet()) {
        RedesignedWeatherContentTablet(params, itemClicks)
    } else {
        RedesignedWeatherContentMobile(params, itemClicks)
    }
}

@Preview(showBackground = true)
@Composable
fun RedesignedMobilePreview() {
    RedesignedBlockContainer(
        BlockContainerParams(
            "Mobile Weather block",
            "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
        // The empty lambda drops every click, since a preview has no subscriber.
        RedesignedWeatherContentMobile(WeatherPreviewData.weatherParams) {}
    }
}

/**
 * The fixed 1280x800 dp landscape device spec lets the tablet branch be previewed without running
 * the size check.
 */
@Preview(showBackground = true, name = "Tablet Landscape", device = "spec:shape=Normal,width=1280,height=800,unit=dp,dpi=480")
@Composable
fun RedesignedTabletPreview() {
    RedesignedBlockContainer(
        BlockContainerParams(
            "Tablet Weather block",
            "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
        RedesignedWeatherContentTablet(WeatherPreviewData.weatherParams) {}
    }
}
