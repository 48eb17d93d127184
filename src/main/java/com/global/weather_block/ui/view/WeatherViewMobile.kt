/*
 * Renders a mobile-width weather block in Compose from a single WeatherBlockParams. A
 * ConstraintLayout puts an icon loaded through Coil at the top start, the location name and an
 * optional description beside it, and the current, high and low temperatures stacked at the end.
 * Below that sits a horizontally scrolling row of hourly forecasts grouped by day. The composable
 * only reads its parameters, and the only state it keeps across recompositions is the remembered
 * scroll position of the hourly row. The private preview wraps it in a BlockContainer with sample
 * data.
 */
package com.global.weather_block.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import androidx.constraintlayout.compose.Dimension
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.ui_components.compose.isSmallDevice
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.ui.view.hourly_forecast.DrawHeader
import com.global.weather_block.ui.view.hourly_forecast.WeatherHourlyForecastItem

/**
 * Appears only in the IDE preview, rendered at a fixed 413 dp width.
 */
@Preview(name = "Mobile", backgroundColor = 0xf4f4f4, widthDp = 413)
@Composable
private fun MobilePreview() {
    BlockContainer(
        BlockContainerParams(
            title = "Mobile Weather Preview",
            identity = "global",
        )
    ) {
        // Converts the SnowWithInfo_UKday sample with toWeatherBlockParams, so the preview uses
        // the same parameter type the real block receives.
        WeatherViewMobile(
            weatherParams = SnowWithInfo_UKday.toWeatherBlockParams()
        )
    }
}

/**
 * Both text columns depend on each other: the title spans from the icon's end to the current
 * temperature's start, and the current temperature links its start to the title's end.
 */
@Composable
fun WeatherViewMobile(weatherParams: WeatherBlockParams) {
    val modifierFillMax = Modifier.fillMaxWidth()

    val todaysWeatherParams = weatherParams.todaysWeatherParams
    val weatherIconImgUrl = todaysWeatherParams.iconRes
    val weatherLocationName = todaysWeatherParams.locationName
    val weatherShortDescription = todaysWeatherParams.shortDescription
    val weatherCurrentTemperature = todaysWeatherParams.currentTemperature
    val weatherDailyHighTemperature = todaysWeatherParams.highTemperature
    val weatherDailyLowTemperature = todaysWeatherParams.lowTemperature
    val hourlyForecastList = weatherParams.hourlyForecastList
    ConstraintLayout(
        modifier = modifierFillMax,
    ) {
        // All seven references are created before any child is laid out, because constraint
        // lambdas refer to siblings composed later, such as title linking to current.start. A
        // reference exists even when its composable is skipped by one of the conditions below.
        val (weatherImage, title, subtitle, current, low, high, hourly) = createRefs()
        
        // Padding is applied after the fixed size, so it eats into the 80 dp width: 80 - 12 - 8
        // leaves 60 dp for the icon itself.
        val imageModifier = Modifier
            .constrainAs(weatherImage) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .width(80.dp)
            .height(60.dp)
            .padding(start = 12.dp, end = 8.dp)

        // The shared LocalImageLoader serves the request. The same placeholder drawable shows
        // while loading and on error, so a failed or unusable URL still leaves an icon in the
        // slot. The null contentDescription marks the image as decorative.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(data = weatherIconImgUrl).apply(block = fun ImageRequest.Builder.() {
                        placeholder(R.drawable.ic_weather_placeholder)
                        error(R.drawable.ic_weather_placeholder)
                    }).build(), imageLoader = LocalImageLoader.current
            ),
            contentDescription = null,
            modifier = imageModifier
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    // Bias 0 keeps the name against the icon. Dimension.fillToConstraints sizes it
                    // to exactly the gap before the current temperature, so a long name ends in an
                    // ellipsis on one line instead of running under the temperature.
                    linkTo(
                        start = weatherImage.end,
                        end = current.start,
                        bias = 0f
                    )
                    width = Dimension.fillToConstraints

                }
                .padding(top = 8.dp, end = 8.dp, bottom = 2.dp),
            text = weatherLocationName,
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The subtitle is composed only when the description has non-whitespace characters, so an
        // empty or blank one takes no vertical space.
        if (weatherShortDescription.isNotBlank()) {
            Text(
                modifier = Modifier
                    .constrainAs(subtitle) {
                        linkTo(
                            start = weatherImage.end,
                            end = current.start,
                            bias = 0f
                        )
                        top.linkTo(title.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = 8.dp),
                text = weatherShortDescription,
                color = colorResource(id = R.color.element_charcoal),
                fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // dimensionResource yields Dp, and .value keeps only the number, which is then reused as
        // sp. For example, a 24 dp dimen becomes 24.sp.
        val bearTextSize = dimensionResource(id = R.dimen.bear_text_size).value

        // The large current reading appears only for a non-null value and is formatted through the
        // weather_degrees string resource.
        if (weatherCurrentTemperature != null) {
            Text(
                modifier = Modifier
                    .constrainAs(current) {
                        top.linkTo(parent.top)
                        // Bias 1 pushes the reading to the parent's end, with the title's end as
                        // the left bound of the gap.
                        linkTo(start = title.end, end = parent.end, bias = 1f)
                    }
                    .padding(top = 4.dp, end = 12.dp),
                text = stringResource(
                    id = R.string.weather_degrees,
                    weatherCurrentTemperature.toString()
                ),
                color = colorResource(id = R.color.text_color),
                fontSize = bearTextSize.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // High and low are always shown. A null value is replaced with "-", so the right-hand
        // column keeps its shape when data is missing.
        Text(
            modifier = Modifier
                .constrainAs(high) {
                    // Stacks under the current temperature and shares its start edge, aligning the
                    // three readings on the left.
                    top.linkTo(current.bottom)
                    start.linkTo(current.start)
                }
                .padding(),
            text = stringResource(
                id = R.string.high_temperature,
                weatherDailyHighTemperature?.toString() ?: "-"
            ),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Bold
        )

        Text(
            modifier = Modifier
                .constrainAs(low) {
                    top.linkTo(high.bottom)
                    start.linkTo(high.start)
                }
                .padding(),
            text = stringResource(
                id = R.string.low_temperature,
                weatherDailyLowTemperature?.toString() ?: "-"
            ),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Light
        )

        //hourly forecast
        Row(
            modifier = Modifier
                .constrainAs(hourly) {
                    // Anchors below the low temperature, the bottom of the right-hand stack, and
                    // centres across the full parent width. horizontalScroll lets the forecast
                    // grow wider than the screen.
                    top.linkTo(low.bottom)
                    linkTo(
                        start = parent.start,
                        end = parent.end
                    )
                }
                .padding(top = 8.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {

            // The leading gap is 12 dp on small devices and 24 dp otherwise. It sits inside the
            // scrolling Row, so it scrolls away with the items.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.width(
                    if (isSmallDevice()) {
                        12.dp
                    } else {
                        24.dp
                    }
                )
            )
            // Each entry is one day's group: a DrawHeader with the day name over a row of that
            // day's hourly cells.
            hourlyForecastList.forEach { hourItem ->
                val modifierHourColumn = Modifier

                Column(
                    modifierHourColumn,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    DrawHeader(hourItem.dayName)
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        hourItem.hourlyForecastParamsList.forEach { weatherHourItem ->
                            WeatherHourlyForecastItem(hourlyForecastParams = weatherHourItem)
                            // The 20 dp spacer follows every hour cell, including the last of a
                            // day, which also leaves a 20 dp gap before the next day's group.
                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(20.dp))
                        }
                    }
                }
            }
        }
    }
}
