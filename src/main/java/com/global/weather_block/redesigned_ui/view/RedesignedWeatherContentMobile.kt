/*
 * Renders the mobile layout of the redesigned weather block from one WeatherBlockParams. A single
 * ConstraintLayout stacks today's icon, location name, optional description and temperatures, then
 * a horizontally scrolling hourly strip grouped by day, a divider, and a horizontally scrolling
 * daily strip. Each strip owns a remembered scroll state. That state and the click callback go to
 * a helper, and a LaunchedEffect runs the helper's result. The preview at the end wraps the
 * content in a RedesignedBlockContainer with sample data and a no-op click handler.
 */
package com.global.weather_block.redesigned_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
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
import com.global.weather_block.redesigned_ui.view.daily_forecast.drawRedesignedDailyForecastMobileBlock
import com.global.weather_block.redesigned_ui.view.daily_forecast.WeatherDailyForecastItemMobile
import com.global.weather_block.redesigned_ui.view.hourly_forecast.DrawRedesignedHeader
import com.global.weather_block.redesigned_ui.view.hourly_forecast.drawRedesignedHourlyForecastBlock
import com.global.weather_block.redesigned_ui.view.hourly_forecast.RedesignedWeatherHourlyForecastItem
import com.global.weather_block.ui.view.WeatherPreviewData

@Composable
fun RedesignedWeatherContentMobile(
    weatherParams: WeatherBlockParams,
    itemClicks: (WeatherClickAction) -> Unit,
) {
    // Filling the width makes parent.start and parent.end span the whole block, so the
    // right-aligned temperatures and the centred strips are placed against the full width.
    val constraints = Modifier.fillMaxWidth()

    ConstraintLayout(constraints) {
        // All references are created up front because children link to siblings declared later, as
        // the title does with currentTemperatureId.
        val (
            weatherImageId,
            titleId,
            shortDescriptionId,
            currentTemperatureId,
            lowTemperatureId,
            highTemperatureId,
            hourlyForecastId,
            dailyForecastId,
            horizontalDivider1Id,
        ) = createRefs()

        // Today's summary feeds the header area; the hourly and daily lists are read from
        // weatherParams further down.
        val model = weatherParams.todaysWeatherParams
        val iconRes = model.iconRes

        // Coil loads iconRes asynchronously and shows ic_weather_placeholder until the image
        // arrives.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(iconRes)
                    .placeholder(R.drawable.ic_weather_placeholder)
                    .build()
            ),
            contentDescription = null, /* Decorative image */
            modifier = Modifier.constrainAs(weatherImageId) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
                .width(60.dp + DesignSystem.spacing.x2)
                .height(60.dp)
                .padding(end = DesignSystem.spacing.x2),
        )

        Text(
            text = model.locationName,
            modifier = Modifier.constrainAs(titleId) {
                top.linkTo(parent.top)
                // The title spans from the icon's end to the current temperature's start, with
                // bias 0 keeping it left-aligned. fillToConstraints lets it use the whole gap, so
                // a long name is cut to one ellipsized line instead of overlapping the
                // temperature.
                linkTo(weatherImageId.end, currentTemperatureId.start, bias = 0f)
                width = Dimension.fillToConstraints
            }.padding(
                top = DesignSystem.spacing.x2,
                end = DesignSystem.spacing.x2,
                bottom = DesignSystem.spacing.x1
            ),
            color = DesignSystem.color.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTitleSBold,
        )

        // Nothing is composed for an empty or whitespace-only description. Otherwise up to two
        // lines appear under the title, in the same horizontal band.
        model.shortDescription.takeIf(String::isNotBlank)?.let { shortDescription ->
            Text(
                text = shortDescription,
                color = DesignSystem.color.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DesignSystem.font.systemTextSRegular,
                modifier = Modifier
                    .constrainAs(shortDescriptionId) {
                        linkTo(weatherImageId.end, currentTemperatureId.start, bias = 0f)
                        top.linkTo(titleId.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = DesignSystem.spacing.x2)
            )
        }

        // A null current temperature composes no Text at all.
        model.currentTemperature?.let { currentTemperature ->
            Text(
                text = stringResource(R.string.weather_degrees, currentTemperature.toString()),
                modifier = Modifier.constrainAs(currentTemperatureId) {
                    top.linkTo(parent.top)
                    // Bias 1 pushes the temperature to the parent's end edge, right of the title.
                    linkTo(titleId.end, parent.end, bias = 1f)
                }.padding(
                    top = DesignSystem.spacing.x1,
                    end = DesignSystem.spacing.x3
                ),
                color = DesignSystem.color.textPrimary,
                style = DesignSystem.font.systemTitleSBold,
            )
        }

        // A missing high temperature is shown as "-" instead of hiding the line. The text is
        // aligned to the start of the current temperature, directly below it.
        Text(
            text = stringResource(
                R.string.high_temperature,
                model.highTemperature?.toString() ?: "-"
            ),
            modifier = Modifier.constrainAs(highTemperatureId) {
                start.linkTo(currentTemperatureId.start)
                top.linkTo(currentTemperatureId.bottom)
            }.padding(
                start = DesignSystem.spacing.x0,
                bottom = DesignSystem.spacing.x0,
            ),
            color = DesignSystem.color.textPrimary,
            style = DesignSystem.font.systemTextSBold,
        )

        // The low temperature sits under the high one and shares its start edge, forming a
        // right-hand column. A null value also falls back to "-".
        Text(
            text = stringResource(
                R.string.low_temperature,
                model.lowTemperature?.toString() ?: "-"
            ),
            modifier = Modifier.constrainAs(lowTemperatureId) {
                top.linkTo(highTemperatureId.bottom)
                start.linkTo(highTemperatureId.start)
            }.padding(
                start = DesignSystem.spacing.x0,
                bottom = DesignSystem.spacing.x0,
            ),
            color = DesignSystem.color.textSecondary,
            style = DesignSystem.font.systemTextSRegular,
        )

        val hourlyForecastList = weatherParams.hourlyForecastList
        val hourlyScrollState = rememberScrollState()
        // The helper is called on every recomposition. The effect is keyed only on
        // hourlyScrollState, so its block is launched once for that state, and later results are
        // ignored unless the state instance changes.
        LaunchedEffect(hourlyScrollState,
            drawRedesignedHourlyForecastBlock(hourlyScrollState, itemClicks))

        Row(
            modifier = Modifier.constrainAs(hourlyForecastId) {
                top.linkTo(lowTemperatureId.bottom)
                // Linking both sides to the parent centres the strip when its content is narrower
                // than the block.
                linkTo(parent.start, parent.end)
            }.padding(top = DesignSystem.spacing.x2)
                .horizontalScroll(hourlyScrollState)
        ) {
            // On tablets this leading spacer gives an x4 inset before the first day. On phones it
            // has zero width.
            Spacer(
                modifier = Modifier.width(
                    if (isAnySizeTablet()) DesignSystem.spacing.x4 else DesignSystem.spacing.x0
                )
            )

            // Each entry is destructured into a day and its hourly items. That day's header sits
            // above a row of those items, and all days follow one another in the same scrollable
            // row.
            hourlyForecastList.forEach { (day, hourly) ->
                Column {
                    DrawRedesignedHeader(day = day)

                    Row {
                        hourly.forEach {
                            RedesignedWeatherHourlyForecastItem(
                                it,
                            )
                            // Gap after each hourly item, the last one included.
                            Spacer(
                                modifier = Modifier.width(DesignSystem.spacing.x6)
                            )
                        }
                    }
                }
            }
        }

        // The vertical x3 padding places the gap above and below the divider line, separating the
        // hourly strip from the daily strip.
        Divider(
            modifier = Modifier.constrainAs(horizontalDivider1Id) {
                top.linkTo(hourlyForecastId.bottom)
                linkTo(parent.start, parent.end)
            }.fillMaxWidth().padding(
                start = DesignSystem.spacing.x0,
                top = DesignSystem.spacing.x3,
                bottom = DesignSystem.spacing.x3,
            ),
            color = colorResource(R.color.stack_divider),
        )

        val dailyForecastList = weatherParams.dailyForecastList
        val dailyScrollState = rememberScrollState()
        // This mirrors the hourly effect: keyed on dailyScrollState, with the helper's result
        // taken only when that state launches the effect.
        LaunchedEffect(
            dailyScrollState,
            drawRedesignedDailyForecastMobileBlock(dailyScrollState, itemClicks)
        )

        Row(
            modifier = Modifier.constrainAs(dailyForecastId) {
                top.linkTo(horizontalDivider1Id.bottom)
                linkTo(parent.start, parent.end)
            }.horizontalScroll(dailyScrollState)
        ) {
            // Daily items are placed back to back with no spacer, unlike the hourly items.
            dailyForecastList.forEach { model ->
                WeatherDailyForecastItemMobile(
                    model,
                )
            }
        }
    }
}

@Composable
@Preview
private fun MobilePreview() {
    // The container supplies the block chrome (title, brand, top-right logo) around the content,
    // as it would appear on a page.
    RedesignedBlockContainer(
        BlockContainerParams(
            title = "Mobile Weather Preview",
            brand = "global",
            topRightLogo = R.drawable.accuweather_logo,
        )
    ) {
        RedesignedWeatherContentMobile(
            weatherParams = WeatherPreviewData.weatherParams,
            itemClicks = { _ -> }
        )
    }
}
