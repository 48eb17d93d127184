/*
 * Builds the phone layout of a weather block inside one ConstraintLayout. Today's icon, location
 * and description sit at the top left, and the current, high and low temperatures form a column at
 * the top right. Below them come a horizontally scrolling hourly forecast grouped under headers, a
 * divider and a scrolling daily forecast row. All data comes from one WeatherBlockParams value.
 * The click callback is attached to no composable here; it is handed, with each row's scroll
 * state, to the hourly and daily effect functions launched when the layout enters composition.
 */
package com.global.weather_block.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.ui.view.daily_forecast.WeatherDailyForecastItemMobile
import com.global.weather_block.ui.view.hourly_forecast.DrawHeader
import com.global.weather_block.ui.view.hourly_forecast.WeatherHourlyForecastItem
import com.global.weather_block.ui.view.hourly_forecast.drawHourlyForecast
import com.global.weather_block.ui.view.daily_forecast.drawDailyForecastMobile

@Composable
@Suppress("LongMethod")
fun WeatherContentMobile(weatherParams: WeatherBlockParams, itemClicks: (WeatherClickAction) -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Each element is placed by linking to the refs of its neighbours, so moving one shifts
        // everything chained to it. No other element links to subtitleRef, so leaving out the
        // subtitle never moves anything else.
        val (
            weatherImageRef,
            titleRef,
            subtitleRef,
            currentTemperatureRef,
            lowTemperatureRef,
            highTemperatureRef,
            hourlyForecastRef,
            dailyForecastRef,
            horizontalDividerRef,
        ) = createRefs()

        val todaysWeatherParams = weatherParams.todaysWeatherParams

        // Coil loads iconRes asynchronously and shows the placeholder drawable until it resolves.
        // Because size comes before padding, the 80 by 60 dp box keeps 12 dp at the start and 8 dp
        // at the end, which leaves 60 dp of width for the icon.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(data = todaysWeatherParams.iconRes)
                    .placeholder(R.drawable.ic_weather_placeholder)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(weatherImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .size(width = 80.dp, height = 60.dp)
                .padding(start = 12.dp, end = 8.dp)
        )

        Text(
            text = todaysWeatherParams.locationName,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    // The title spans from the icon's end to the current temperature's start.
                    // fillToConstraints makes it take exactly that width and bias 0 keeps it
                    // start-aligned, so a long location name is ellipsized on one line instead of
                    // pushing the temperature aside.
                    linkTo(weatherImageRef.end, currentTemperatureRef.start, bias = 0f)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
                .padding(top = 8.dp, end = 8.dp, bottom = 2.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A blank description skips the subtitle entirely rather than reserving an empty two-line
        // slot.
        if (todaysWeatherParams.shortDescription.isNotBlank()) {
            Text(
                text = todaysWeatherParams.shortDescription,
                modifier = Modifier
                    .constrainAs(subtitleRef) {
                        top.linkTo(titleRef.bottom)
                        linkTo(weatherImageRef.end, currentTemperatureRef.start, bias = 0f)
                        width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                    }
                    .padding(end = 8.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The dimension is turned into a text size by reusing its dp number as sp: a 40dp resource
        // gives 40.sp, so the text follows the user's font scale. Every other text size in this
        // layout uses the same conversion.
        val currentTemperatureTextSize = dimensionResource(id = R.dimen.bear_text_size)
        // A null current temperature renders no text, but the title, the subtitle and the high
        // value are still linked to currentTemperatureRef.
        todaysWeatherParams.currentTemperature?.let { temperature ->
            Text(
                text = stringResource(id = R.string.weather_degrees, temperature.toString()),
                modifier = Modifier
                    .constrainAs(currentTemperatureRef) {
                        top.linkTo(parent.top)
                        // Bias 1 pushes the temperature against the parent's end. The 56 dp
                        // minimum width keeps the column from narrowing when the value has fewer
                        // digits.
                        linkTo(titleRef.end, parent.end, bias = 1f)
                    }
                    .defaultMinSize(minWidth = 56.dp)
                    .padding(top = 4.dp, end = 12.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = currentTemperatureTextSize.value.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // A missing high value is shown as "-" inside the same formatted string. The line
        // therefore always exists, and the low value below it always has an anchor.
        val highTemperatureText = todaysWeatherParams.highTemperature?.toString() ?: "-"
        Text(
            text = stringResource(id = R.string.high_temperature, highTemperatureText),
            modifier = Modifier
                .constrainAs(highTemperatureRef) {
                    // Stacked under the current temperature and start-aligned with it, forming the
                    // right-hand column.
                    top.linkTo(currentTemperatureRef.bottom)
                    start.linkTo(currentTemperatureRef.start)
                }
                .padding(start = 0.dp, bottom = 0.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Bold
        )

        val lowTemperatureText = todaysWeatherParams.lowTemperature?.toString() ?: "-"
        Text(
            text = stringResource(id = R.string.low_temperature, lowTemperatureText),
            modifier = Modifier
                .constrainAs(lowTemperatureRef) {
                    top.linkTo(highTemperatureRef.bottom)
                    start.linkTo(highTemperatureRef.start)
                }
                .padding(bottom = 0.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Light
        )

        // Each entry destructures into a header and its items in the loop below, so the list's
        // element type must provide component1 and component2.
        val mergedForecastData = weatherParams.hourlyForecastList
        val scrollState1 = rememberScrollState()

        // The key is the remembered scroll state, so the effect starts once when this content
        // enters composition and is cancelled when it leaves. drawHourlyForecast runs in that
        // coroutine with the row's scroll state and the click callback.
        LaunchedEffect(scrollState1) {
            drawHourlyForecast(scrollState1, itemClicks)
        }

        Row(
            Modifier
                .constrainAs(hourlyForecastRef) {
                    // Anchored to the low temperature, the bottom of the right-hand column, so the
                    // row's vertical position depends only on that column.
                    top.linkTo(lowTemperatureRef.bottom)
                    linkTo(parent.start, parent.end)
                }
                .padding(top = 8.dp)
                .horizontalScroll(scrollState1)
        ) {
            // The leading inset is 24 dp on tablets and 12 dp otherwise. It sits inside the
            // scrollable row, so it scrolls away with the content.
            Spacer(Modifier.width(if (isAnySizeTablet()) 24.dp else 12.dp))
            mergedForecastData.forEach { (header, items) ->
                Column {
                    DrawHeader(header)
                    Row {
                        items.forEach { item ->
                            WeatherHourlyForecastItem(item)
                            // The 20 dp gap follows every item, including each group's last one,
                            // so it also separates consecutive header groups.
                            Spacer(Modifier.width(20.dp))
                        }
                    }
                }
            }
        }

        // Padding comes after fillMaxWidth, so the line is inset 12 dp from each side and gets 12
        // dp of space above and below.
        Divider(
            modifier = Modifier
                .constrainAs(horizontalDividerRef) {
                    top.linkTo(hourlyForecastRef.bottom)
                    linkTo(parent.start, parent.end)
                }
                .fillMaxWidth()
                .padding(12.dp),
            color = colorResource(R.color.stack_divider)
        )

        val dailyForecastData = weatherParams.dailyForecastList
        val scrollStateDailyForecastRow = rememberScrollState()

        // Same pattern as the hourly row, with its own scroll state, so the two rows scroll and
        // restart independently.
        LaunchedEffect(scrollStateDailyForecastRow) {
            drawDailyForecastMobile(scrollStateDailyForecastRow, itemClicks)
        }

        Row(
            Modifier
                .constrainAs(dailyForecastRef) {
                    top.linkTo(horizontalDividerRef.bottom)
                    linkTo(parent.start, parent.end)
                }
                .horizontalScroll(scrollStateDailyForecastRow)
        ) {
            // Only a 2 dp leading gap is added here; no spacer is placed between daily items.
            Spacer(Modifier.width(2.dp))
            dailyForecastData.forEach { item ->
                WeatherDailyForecastItemMobile(item)
            }
        }
    }
}

@Preview
@Composable
private fun MobilePreview() {
    // The content lambda is empty, so this preview renders only the container with these params
    // and not WeatherContentMobile.
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Mobile Weather Preview",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
    }
}
