/*
 * Draws the redesigned hourly forecast: a day header, and for each hour a column of time, icon and
 * temperature, all styled from DesignSystem tokens. The composables hold no state of their own,
 * and every value comes from their parameters. Swipe reporting is a separate effect block. It
 * watches the row's ScrollState through snapshotFlow and turns each settled scroll into
 * HourlyForecastSwiped for the caller's handler. It suspends inside whatever coroutine the caller
 * runs it in and never returns on its own.
 */
package com.global.weather_block.redesigned_ui.view.hourly_forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.weather_block.R
import com.global.weather_block.domain.ui.HourlyWeatherParams
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/**
 * The day ("Today", "Tomorrow") above its hours.
 */
@Composable
fun DrawRedesignedHeader(day: String) {
    // maxLines = 1 keeps the header on a single line, however long the day label is.
    Text(
        text = day,
        modifier = Modifier.padding(bottom = DesignSystem.spacing.x1),
        color = DesignSystem.color.textSecondary,
        maxLines = 1,
        style = DesignSystem.font.systemTextXSBold,
    )
}

/**
 * One hour: its time, icon and temperature, centred in a column.
 */
@Composable
fun RedesignedWeatherHourlyForecastItem(params: HourlyWeatherParams) {
    // The column is as wide as its widest child, and centring lines the icon and temperature up
    // under the time.
    Column(
        modifier = Modifier.wrapContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = params.time,
            color = DesignSystem.color.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DesignSystem.font.systemTextXSBold,
        )
        // Coil loads the drawable id given as data and shows the placeholder until it is ready.
        // The test tag is the id's decimal text, so tests can find an hour's icon by its resource
        // id. contentDescription = null makes the icon decorative.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(params.iconRes)
                    .placeholder(R.drawable.ic_redesigned_weather_placeholder)
                    .build(),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .padding(top = DesignSystem.spacing.x1)
                .testTag("${params.iconRes}"),
        )
        // The temperature is formatted into the weather_degrees string resource, which decides the
        // degree sign and where it goes. No unit conversion happens here.
        Text(
            text = stringResource(R.string.weather_degrees, params.temperature.toString()),
            modifier = Modifier.padding(top = DesignSystem.spacing.x2),
            color = DesignSystem.color.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DesignSystem.font.systemTextMBold,
        )
    }
}

/**
 * The effect block that reports one HourlyForecastSwiped per scroll of the hourly row, once it has
 * been still for 200 ms; nothing on first composition.
 */
fun drawRedesignedHourlyForecastBlock(
    state: ScrollState,
    itemClicks: (WeatherClickAction) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { state.value }
        .drop(1)
        .debounce(200)
        .collect { itemClicks(WeatherClickAction.HourlyForecastSwiped) }
}
