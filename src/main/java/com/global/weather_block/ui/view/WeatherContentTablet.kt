/*
 * Lays out the tablet weather block in a single ConstraintLayout. The left column holds today's
 * icon, the location, an optional description, and the current, high and low temperatures, closed
 * off by a vertical divider. To the right of that divider sit a horizontally scrolling hourly
 * strip, a horizontal divider and a horizontally scrolling daily strip. All children share one set
 * of constraint references, so each piece is placed by linking to its neighbours. Scroll states
 * are created here and handed, together with the click callback, to effect composables.
 */
package com.global.weather_block.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.ui.view.daily_forecast.DrawDailyForecastTabletEffect
import com.global.weather_block.ui.view.daily_forecast.WeatherDailyForecastItemTablet
import com.global.weather_block.ui.view.hourly_forecast.DrawHeader
import com.global.weather_block.ui.view.hourly_forecast.DrawHourlyForecastEffect
import com.global.weather_block.ui.view.hourly_forecast.WeatherHourlyForecastItem

/**
 * Composable parameters: itemClicks is never invoked in this function; it only reaches
 * DrawHourlyForecastEffect and DrawDailyForecastTabletEffect, which decide when to emit a
 * WeatherClickAction.
 */
@Composable
fun WeatherContentTablet(
    weatherParams: WeatherBlockParams,
    itemClicks: (WeatherClickAction) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Creating every reference up front lets a child link to one whose composable is declared
        // further down. For example, the title and subtitle link to verticalDividerId before the
        // divider is emitted.
        val (weatherImageId, titleId, subtitleId, currentTemperatureId,
            lowTemperatureId, highTemperatureId, verticalDividerId,
            hourlyForecastId, dailyForecastId, horizontalDividerId) = createRefs()
        val todaysWeatherParams = weatherParams.todaysWeatherParams

        // Today's icon is loaded by Coil from iconRes, with a placeholder drawable shown until the
        // image resolves.
        Image(
            painter = rememberAsyncImagePainter(
                model =
                ImageRequest.Builder(context = LocalContext.current)
                    .data(data = todaysWeatherParams.iconRes)
                    .placeholder(drawableResId = R.drawable.ic_weather_placeholder)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(weatherImageId) {
                    // The icon is pinned to the parent's top-left corner. Because padding comes
                    // after width and height, the 94x70dp box keeps 24dp as a left inset and
                    // leaves a 70x70dp area for the image.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .width(94.dp)
                .height(70.dp)
                .padding(start = 24.dp)
        )
        Text(
            text = todaysWeatherParams.locationName,
            modifier = Modifier
                .constrainAs(titleId) {
                    // The span runs from the parent's start to the divider's end. With bias 0f and
                    // fillToConstraints the title fills that span, so a long location name is
                    // ellipsized to one line instead of reaching into the right column.
                    linkTo(parent.start, verticalDividerId.end, bias = 0f)
                    top.linkTo(weatherImageId.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 2.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The subtitle is emitted only for non-blank text. Because of this, the current
        // temperature below picks its top anchor from the same test instead of always using
        // subtitleId.
        if (todaysWeatherParams.shortDescription.isNotBlank()) {
            Text(
                text = todaysWeatherParams.shortDescription,
                modifier = Modifier
                    .constrainAs(subtitleId) {
                        linkTo(parent.start, verticalDividerId.end, bias = 0f)
                        top.linkTo(titleId.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 24.dp, end = 24.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The hippo_line_height dimension is reused as the font size for the large
        // current-temperature text.
        val currentTemperatureFontSize = dimensionResource(id = R.dimen.hippo_line_height)
        // When currentTemperature is null, no current-temperature text is emitted at all.
        todaysWeatherParams.currentTemperature?.let { currentTemperature ->
            Text(
                text = stringResource(
                    id = R.string.weather_degrees, currentTemperature.toString()
                ),
                modifier = Modifier
                    .constrainAs(currentTemperatureId) {
                        // The 56dp minimum width keeps the high and low temperatures, which are
                        // chained off this text's end, from crowding a short value such as a
                        // single digit.
                        start.linkTo(parent.start)
                        top.linkTo(
                            if (todaysWeatherParams.shortDescription.isNotBlank()) subtitleId.bottom
                            else titleId.bottom
                        )
                    }
                    .defaultMinSize(minWidth = 56.dp)
                    .padding(start = 24.dp, top = 4.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = currentTemperatureFontSize.value.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // A missing high temperature is shown as "-" inside the high_temperature format string, so
        // this text is always present.
        val highTemperatureText = todaysWeatherParams.highTemperature?.toString() ?: "-"
        Text(
            text = stringResource(
                id = R.string.high_temperature,
                highTemperatureText
            ),
            modifier = Modifier
                .constrainAs(highTemperatureId) {
                    // The high temperature is bottom-aligned with the current temperature and sits
                    // to its right. The low temperature then chains off the high temperature in
                    // the same way.
                    bottom.linkTo(currentTemperatureId.bottom)
                    start.linkTo(currentTemperatureId.end)
                }
                .padding(start = 8.dp, bottom = 6.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Bold,
        )
        // The low temperature uses the same "-" fallback as the high temperature.
        val lowTemperatureText = todaysWeatherParams.lowTemperature?.toString() ?: "-"
        Text(
            text = stringResource(id = R.string.low_temperature, lowTemperatureText),
            modifier = Modifier
                .constrainAs(lowTemperatureId) {
                    // The low temperature's bottom tracks the high temperature's bottom, and both
                    // carry 6dp of bottom padding, so their baselines line up under the larger
                    // current-temperature text.
                    bottom.linkTo(highTemperatureId.bottom)
                    start.linkTo(highTemperatureId.end)
                }
                .padding(bottom = 6.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Light,
        )
        // The divider stretches from the icon's top down to the temperature row. When
        // highTemperature is null it ends at the current temperature's bottom instead of the high
        // temperature's bottom.
        DrawVerticalDivider(this, verticalDividerId) {
            start.linkTo(parent.start)
            linkTo(
                top = weatherImageId.top,
                bottom = if (todaysWeatherParams.highTemperature != null) highTemperatureId.bottom
                else currentTemperatureId.bottom
            )
            // fillToConstraints makes the divider's height equal the span between the two anchors
            // above.
            height = Dimension.fillToConstraints
        }

        // hourlyForecastList is a list of header-and-items pairs, destructured in the loop below.
        val hourlyForecastList = weatherParams.hourlyForecastList
        // The scroll state is remembered across recompositions and shared with the effect, so the
        // effect observes the same scrolling that the row below performs.
        val hourlyScrollState = rememberScrollState()
        DrawHourlyForecastEffect(hourlyScrollState, itemClicks)
        Row(
            modifier = Modifier
                .constrainAs(hourlyForecastId) {
                    // The hourly strip fills the width from the divider's end to the parent's end,
                    // starting at the top of the layout.
                    linkTo(verticalDividerId.end, parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
                .padding(top = 0.dp)
                .horizontalScroll(state = hourlyScrollState)
        ) {
            // The leading inset is 24dp when isAnySizeTablet() is true and 12dp otherwise.
            Spacer(Modifier.width(if (isAnySizeTablet()) 24.dp else 12.dp))
            // Each group draws its header above a row of items. The 20dp spacer follows every
            // item, including the last one in a group, which also separates one group from the
            // next.
            hourlyForecastList.forEach { (header, hourlyWeatherList) ->
                Column {
                    DrawHeader(header)
                    Row {
                        hourlyWeatherList.forEach { hourlyForecastParams ->
                            WeatherHourlyForecastItem(itemParams = hourlyForecastParams)
                            Spacer(Modifier.width(20.dp))
                        }
                    }
                }
            }
        }
        // The horizontal divider spans the right column under the hourly strip. Its 12dp top and
        // bottom padding sets the gap between the two strips.
        Divider(
            modifier = Modifier
                .constrainAs(horizontalDividerId) {
                    top.linkTo(hourlyForecastId.bottom)
                    linkTo(verticalDividerId.end, parent.end)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    start = 24.dp,
                    bottom = 12.dp,
                    end = 24.dp
                ),
            color = colorResource(id = R.color.stack_divider)
        )
        // The daily strip repeats the hourly pattern: a remembered scroll state shared with
        // DrawDailyForecastTabletEffect, and a row constrained to the right column.
        val dailyForecastList = weatherParams.dailyForecastList
        val dailyScrollState = rememberScrollState()
        DrawDailyForecastTabletEffect(dailyScrollState, itemClicks)
        Row(
            modifier = Modifier
                .constrainAs(dailyForecastId) {
                    // The daily row hangs below the horizontal divider, so it moves with the
                    // hourly strip's height.
                    top.linkTo(horizontalDividerId.bottom)
                    linkTo(verticalDividerId.end, parent.end)
                    width = Dimension.fillToConstraints
                }
                .horizontalScroll(state = dailyScrollState)
        ) {
            // The daily items start after a fixed 14dp inset and have no spacers between them.
            Spacer(Modifier.width(14.dp))
            dailyForecastList.forEach { dailyForecastParams ->
                WeatherDailyForecastItemTablet(dailyForecastParams)
            }
        }
    }
}

/**
 * DrawVerticalDivider is run inside the caller's ConstraintLayoutScope via with(), because
 * constrainAs is only reachable from that scope. constrainBlock is crossinline because it is
 * invoked inside the constrainAs lambda. With the 190dp start padding placed before the 1.3dp
 * width, the divider's box is about 191.3dp wide, and that box's end is where the right column
 * begins.
 */
@Composable
private inline fun DrawVerticalDivider(
    constraintLayoutScope: ConstraintLayoutScope,
    constrainedLayoutReference: ConstrainedLayoutReference,
    crossinline constrainBlock: ConstrainScope.() -> Unit
): Unit = with(constraintLayoutScope) {
    androidx.compose.material.Divider(
        modifier = Modifier
            .constrainAs(
                constrainedLayoutReference
            ) { constrainBlock() }
            .padding(start = 190.dp)
            .width(1.3.dp),
        color = colorResource(id = R.color.stack_divider)
    )
}

/**
 * Previews the tablet layout on a Pixel C inside a BlockContainer, using WeatherPreviewData and a
 * click handler that does nothing.
 */
@Composable
@Preview(device = Devices.PIXEL_C)
fun TabletPreview() {
    BlockContainer(
        block = BlockContainerParams(
            title = "Tablet Weather Preview",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
        WeatherContentTablet(WeatherPreviewData.weatherParams, itemClicks = {})
    }
}
