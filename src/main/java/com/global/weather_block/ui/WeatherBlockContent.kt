/*
 * Picks the tablet or the mobile weather layout and hands both the same params and click callback,
 * so either layout reports clicks to the caller in the same way. The two previews draw only the
 * branded block container with an empty content lambda.
 */
package com.global.weather_block.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.ui.view.WeatherContentMobile
import com.global.weather_block.ui.view.WeatherContentTablet

@Composable
internal fun WeatherBlockContent(
    params: WeatherBlockParams,
    itemClicks: (WeatherClickAction) -> Unit
) {
    // The layout choice is made inside composition, so it is made again whenever this function
    // recomposes; no other state decides which layout is shown.
    if (isAnySizeTablet()) {
        WeatherContentTablet(weatherParams = params, itemClicks = itemClicks)
    } else {
        WeatherContentMobile(weatherParams = params, itemClicks = itemClicks)
    }
}

/**
 * The content lambda is empty, so this preview shows only the container's title, brand text and
 * logo, not any weather layout; the two previews differ only in size and title.
 */
@Preview(widthDp = 405, heightDp = 458, showBackground = true)
@Composable
fun MobilePreview() {
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Mobile Weather block",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
    }
}

@Preview(widthDp = 717, heightDp = 726, showBackground = true)
@Composable
fun TabletPreview() {
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Tablet Weather block",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
    }
}
