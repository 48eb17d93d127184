/*
 * Lays out the tablet weather block in one ConstraintLayout. On the left are today's icon,
 * location, optional description and temperatures; on the right, a horizontally scrolling hourly
 * forecast sits above a horizontal divider and a scrolling daily forecast. The vertical divider
 * joins the two sides: the left texts stretch up to its end, and the horizontal divider starts at
 * its end. Both forecast rows copy the horizontal divider's start and end. Each scroll state is
 * handed, with the click callback, to a coroutine started by LaunchedEffect, and
 * DrawVerticalDivider takes its constraints from the caller as a lambda.
 */
package com.global.weather_block.redesigned_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.redesigned_ui.view.daily_forecast.WeatherDailyForecastItemTablet
import com.global.weather_block.redesigned_ui.view.hourly_forecast.DrawRedesignedHeader
import com.global.weather_block.redesigned_ui.view.hourly_forecast.RedesignedWeatherHourlyForecastItem

/**
 * Holds no state of its own apart from the two remembered scroll states; every displayed value is
 * read from weatherParams on each recomposition.
 */
@Composable
fun RedesignedWeatherContentTablet(
    weatherParams: WeatherBlockParams,
    itemClicks: (WeatherClickAction) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Ten references are created here, even when the description or current temperature is not
        // composed, so constraints below may point at references that never receive bounds.
        val (
            weatherImageRef,
            titleRef,
            descriptionRef,
            currentTempRef,
            lowTempRef,
            highTempRef,
            verticalDividerRef,
            hourlyRef,
            dailyRef,
            horizontalDividerRef
        ) = createRefs()

        val todaysWeatherParams = weatherParams.todaysWeatherParams
        val iconRes = todaysWeatherParams.iconRes

        // The width includes the end padding, so the image itself stays 70 by 70dp and the padding
        // leaves an x0 gap before whatever follows.
        val imageModifier = Modifier
            .constrainAs(weatherImageRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
            .width(70.dp + DesignSystem.spacing.x0)
            .height(70.dp)
            .padding(end = DesignSystem.spacing.x0)

        val context = LocalContext.current
        // Coil loads iconRes asynchronously and shows the placeholder drawable while the request
        // is in flight.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(iconRes)
                    .placeholder(R.drawable.ic_weather_placeholder)
                    .build()
            ),
            contentDescription = null,
            modifier = imageModifier
        )

        Text(
            text = todaysWeatherParams.locationName,
            modifier = Modifier
                .constrainAs(titleRef) {
                    // With bias 0 and fillToConstraints, the title spans from the parent start to
                    // the divider's end. With the divider ending 191.3dp from the start, the text
                    // gets 191.3dp minus the x6 end padding and is ellipsized to one line.
                    linkTo(
                        start = parent.start,
                        end = verticalDividerRef.end,
                        bias = 0f
                    )
                    top.linkTo(weatherImageRef.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = DesignSystem.spacing.x0,
                    end = DesignSystem.spacing.x6,
                    bottom = DesignSystem.spacing.x1
                ),
            color = DesignSystem.color.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTitleSBold
        )

        val shortDescription = todaysWeatherParams.shortDescription
        // A blank description composes nothing, so descriptionRef gets no bounds and the layout
        // below falls back to the title.
        if (shortDescription.isNotBlank()) {
            Text(
                text = shortDescription,
                modifier = Modifier
                    .constrainAs(descriptionRef) {
                        linkTo(
                            start = parent.start,
                            end = verticalDividerRef.end,
                            bias = 0f
                        )
                        top.linkTo(titleRef.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        end = DesignSystem.spacing.x6
                    ),
                color = DesignSystem.color.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DesignSystem.font.systemTextSRegular
            )
        }
        // With no current temperature, the large reading is skipped entirely, while the high and
        // low texts below are still composed.
        todaysWeatherParams.currentTemperature?.let { tempData ->
            Text(
                text = stringResource(
                    R.string.weather_degrees,
                    tempData.toString()
                ),
                modifier = Modifier
                    .constrainAs(currentTempRef) {
                        start.linkTo(parent.start)
                        // This must match the condition above, because anchoring to descriptionRef
                        // when it was never composed would leave the temperature without a real
                        // anchor.
                        top.linkTo(
                            if (shortDescription.isNotBlank()) descriptionRef.bottom
                            else titleRef.bottom
                        )
                    }
                    .padding(
                        top = DesignSystem.spacing.x1,
                        end = DesignSystem.spacing.x0
                    ),
                color = DesignSystem.color.textPrimary,
                style = DesignSystem.font.systemDisplaySBold
            )
        }

        // A missing high temperature is shown as "-". The text sits right after the current
        // reading, and their bottoms are aligned, with x2 bottom padding lifting it slightly.
        Text(
            text = stringResource(
                R.string.high_temperature,
                todaysWeatherParams.highTemperature?.toString() ?: "-"
            ),
            modifier = Modifier
                .constrainAs(highTempRef) {
                    start.linkTo(currentTempRef.end)
                    bottom.linkTo(currentTempRef.bottom)
                }
                .padding(
                    start = DesignSystem.spacing.x2,
                    bottom = DesignSystem.spacing.x2
                ),
            color = DesignSystem.color.textPrimary,
            style = DesignSystem.font.systemTextSBold
        )

        // The low temperature chains off the high temperature's end and bottom, so the three
        // readings form one row.
        Text(
            text = stringResource(
                R.string.low_temperature,
                todaysWeatherParams.lowTemperature?.toString() ?: "-"
            ),
            modifier = Modifier
                .constrainAs(lowTempRef) {
                    start.linkTo(highTempRef.end)
                    bottom.linkTo(highTempRef.bottom)
                }
                .padding(
                    start = DesignSystem.spacing.x1,
                    bottom = DesignSystem.spacing.x2
                ),
            color = DesignSystem.color.textSecondary,
            style = DesignSystem.font.systemTextSRegular
        )

        //Vertical Divider
        DrawVerticalDivider(this, verticalDividerRef) {
            start.linkTo(parent.start)
            // The divider runs from the image top to the bottom of the temperature row, using the
            // high temperature as the bottom anchor only when that value exists.
            linkTo(
                top = weatherImageRef.top,
                bottom = if (todaysWeatherParams.highTemperature != null) highTempRef.bottom else currentTempRef.bottom
            )
            height = Dimension.fillToConstraints
        }


        val hourlyForecastList = weatherParams.hourlyForecastList
        // Hourly Weather Block
        val hourlyScrollState = rememberScrollState()
        // Keyed on the scroll state object, which rememberScrollState keeps across recompositions,
        // so this coroutine starts once while the composable stays in the tree.
        LaunchedEffect(hourlyScrollState) {
            drawRedesignedHourlyForecast(state = hourlyScrollState, itemClicks = itemClicks)
        }
        //Main Layout for Hourly Forecast
        Row(modifier = Modifier
            .constrainAs(hourlyRef)
            {
                // The hourly row borrows the horizontal divider's start and end, which begin at
                // the vertical divider's end and run to the parent end, and its top is aligned
                // with the parent top.
                linkTo(
                    start = horizontalDividerRef.start,
                    end = horizontalDividerRef.end
                )
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            }
            .padding(top = DesignSystem.spacing.x0)
            .horizontalScroll(
                state = hourlyScrollState
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The x4 leading gap on tablets lines the first item up with the horizontal divider,
            // whose line is also inset by x4.
            Spacer(
                modifier = Modifier.width(
                    if (isAnySizeTablet()) DesignSystem.spacing.x4 else DesignSystem.spacing.x0
                )
            )
            // Each entry destructures into a section header and its hourly items, drawn as a
            // column with the header over a row of items.
            hourlyForecastList.forEach {
                //For each section in Forecast List
                val (forecastHeader, hourlyWeatherList) = it
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    //Draw Header Row
                    DrawRedesignedHeader(forecastHeader)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        hourlyWeatherList.forEach { hourlyForecastItem ->
                            RedesignedWeatherHourlyForecastItem(params = hourlyForecastItem)
                            // The x6 gap follows every item, including the last, so a section's
                            // end has the same spacing before the next header.
                            Spacer(
                                modifier = Modifier.width(
                                    DesignSystem.spacing.x6
                                )
                            )
                        }
                    }
                }
            }
        }

        //Horizontal Divider
        Divider(
            modifier = Modifier
                .constrainAs(horizontalDividerRef) {
                    // Padding is applied after constrainAs, so it sits inside the constrained
                    // bounds. The visible line therefore starts x4 after the vertical divider's
                    // end and has x3 of space above and below.
                    top.linkTo(hourlyRef.bottom)
                    linkTo(
                        start = verticalDividerRef.end,
                        end = parent.end
                    )
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .padding(
                    start = DesignSystem.spacing.x4,
                    top = DesignSystem.spacing.x3,
                    bottom = DesignSystem.spacing.x3
                ),
            color = colorResource(R.color.stack_divider),
        )

        val dailyForecastList = weatherParams.dailyForecastList
        // Daily Weather Block
        val dailyScrollState = rememberScrollState()
        // Same pattern as the hourly row: one coroutine per remembered scroll state, receiving the
        // click callback.
        LaunchedEffect(dailyScrollState) {
            drawRedesignedDailyForecastTablet(state = dailyScrollState, itemClicks = itemClicks)
        }
        Row(modifier = Modifier
            .constrainAs(dailyRef)
            {
                // Placed under the horizontal divider's bottom, which already includes its x3
                // bottom padding, and given the same horizontal bounds as the hourly row.
                top.linkTo(horizontalDividerRef.bottom)
                linkTo(
                    start = horizontalDividerRef.start,
                    end = horizontalDividerRef.end
                )
                width = Dimension.fillToConstraints
            }
            .horizontalScroll(
                state = dailyScrollState
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This x4 gap matches the horizontal divider's start inset, and unlike the hourly row
            // it does not depend on isAnySizeTablet.
            Spacer(
                modifier = Modifier.width(DesignSystem.spacing.x4)
            )
            dailyForecastList.forEach {
                WeatherDailyForecastItemTablet(params = it)
            }
        }
    }
}

/**
 * Takes the ConstraintLayoutScope explicitly because constrainAs is only reachable as a member of
 * that scope; with(scope) brings it in, and the caller's lambda supplies the actual constraints.
 */
@Composable
private fun DrawVerticalDivider(
    scope: ConstraintLayoutScope,
    verticalDividerRef: ConstrainedLayoutReference,
    content: ConstrainScope.() -> Unit
) {
    // The constrained box is 190dp of start padding plus the 1.3dp line. Its start is linked to
    // the parent start, so the line is drawn 190dp in and the box ends at 191.3dp, the edge both
    // sides of the layout use.
    Divider(
        modifier = with(scope) {
            Modifier
                .constrainAs(verticalDividerRef) {
                    content()
                }
        }
            .padding(
                start = 190.dp
            )
            .width(1.3.dp),
        color = colorResource(R.color.stack_divider)
    )
}

/**
 * Renders only the block container with an empty body on a tablet device profile, so no weather
 * content appears in this preview.
 */
@Preview(device = "id:pixel_c")
@Composable
fun TabletPreview() {
    RedesignedBlockContainer(
        BlockContainerParams(
            title = "Tablet Weather Preview",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo
        )
    ) {
    }
}
