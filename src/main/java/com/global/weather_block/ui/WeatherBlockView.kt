/*
 * Chooses between the mobile and tablet weather layouts based on the result of isSmallDevice().
 * The public composable is the only entry point. Its two private wrappers pass the same params
 * unchanged to their layout view. The two previews each render a labelled BlockContainer with an
 * empty body, one per device mode.
 */
package com.global.weather_block.ui

import androidx.compose.runtime.Composable

import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.ui_components.compose.isSmallDevice
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.ui.view.WeatherViewMobile
import com.global.weather_block.ui.view.WeatherViewTablet

/**
 * Shows the weather block, using the mobile or tablet layout depending on the screen size
 */
@Composable
fun WeatherBlockView(params: WeatherBlockParams) {
    if (isSmallDevice()) {
        WeatherBlockMobile(params)
    } else {
        WeatherBlockTablet(params)
    }
}

@Composable
private fun WeatherBlockMobile(params: WeatherBlockParams) {
    WeatherViewMobile(params)
}

@Composable
private fun WeatherBlockTablet(params: WeatherBlockParams) {
    WeatherViewTablet(params)
}

@UiModePreviews.MobilePreview
@Composable
private fun MobilePreview() {
    // The content lambda is empty, so this preview shows only the container with its title and
    // "global" value, not any weather content.
    BlockContainer(
        params = BlockContainerParams(
            "Mobile Weather block",
            "global"
        )
    ) {
    }
}

@UiModePreviews.TabletPreview
@Composable
private fun TabletPreview() {
    BlockContainer(
        params = BlockContainerParams(
            "Tablet Weather block",
            "global"
        )
    ) {
    }
}
