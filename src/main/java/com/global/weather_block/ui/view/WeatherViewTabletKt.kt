/*
 * Lays out the tablet weather block in one ConstraintLayout: today's summary fills a left column,
 * a vertical divider closes that column, and the hourly forecast scrolls sideways to its right.
 * The left-column texts stretch from the parent's start to the divider's end, and the forecast row
 * stretches from the divider's end to the parent's end, so the divider's fixed start padding sets
 * where the two halves meet. Vertically the column chains icon, location name, optional
 * description and current temperature, with the high and low texts hanging off the temperature's
 * bottom edge.
 */
package com.global.weather_block.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.ui.Modifier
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
import coil.compose.rememberImagePainter
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.ui_components.compose.isSmallDevice
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_block.ui.view.hourly_forecast.DrawHeader
import com.global.weather_block.ui.view.hourly_forecast.WeatherHourlyForecastItem

@Composable
fun WeatherViewTablet(weatherParams: WeatherBlockParams) {
    // Brings the today fields (iconRes, locationName, shortDescription and the three temperatures)
    // into scope for every child below.
    with(weatherParams.todaysWeatherParams) {
        ConstraintLayout(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // Destructuring gives one reference per constrained child; the divider and forecast
            // references are also used as anchors by other children.
            val (imageRef, locationNameRef, weatherDescriptionRef, temperatureRef, lowTemperatureRef, highTemperatureRef, divider, forecastRef) = createRefs()
            // The icon is loaded through Coil's rememberImagePainter; while loading and on failure
            // the same placeholder drawable is shown, and the 94dp width minus the 24dp start
            // padding leaves a 70dp square for the image.
            val imageRes = iconRes

            // weather image: 70dp icon plus its start padding of 24dp
            Image(
                painter = rememberImagePainter(
                    data = imageRes,
                    builder = {
                        placeholder(R.drawable.ic_weather_placeholder)
                        error(R.drawable.ic_weather_placeholder)
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        // Pinning the icon to the top-left corner makes it the top of the whole
                        // left column and the upper anchor of the divider.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .width(70.dp + 24.dp + 0.dp)
                    .height(70.dp)
                    .padding(start = 24.dp, end = 0.dp)
            )

            // location name
            Text(
                text = locationName,
                modifier = Modifier
                    .constrainAs(locationNameRef) {
                        // Bias 0 keeps the text at the start edge, and fillToConstraints makes its
                        // width run from the parent's start to the divider's end, so a long name
                        // is cut with an ellipsis at the divider rather than overlapping the
                        // forecast.
                        linkTo(parent.start, divider.end, bias = 0f)
                        top.linkTo(imageRef.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 2.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis, maxLines = 1, softWrap = false
            )

            // short description
            if (!shortDescription.isBlank()) {
                // This text is only composed when the description has non-blank content; the
                // temperature's top constraint repeats the same check so it never anchors to an
                // absent child.
                Text(
                    text = shortDescription,
                    modifier = Modifier
                        .constrainAs(weatherDescriptionRef) {
                            linkTo(parent.start, divider.end, bias = 0f)
                            top.linkTo(locationNameRef.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = 24.dp, end = 24.dp),
                    color = colorResource(id = R.color.element_charcoal),
                    fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                    fontWeight = FontWeight.Light,
                    overflow = TextOverflow.Ellipsis, maxLines = 2, softWrap = false
                )
            }

            // temperature
            currentTemperature?.let {
                // The large temperature is only composed when currentTemperature is non-null.
                Text(
                    text = stringResource(R.string.weather_degrees, it.toString()),
                    modifier = Modifier
                        .constrainAs(temperatureRef) {
                            start.linkTo(parent.start)

                            // A blank description puts the temperature straight under the location
                            // name; otherwise it sits under the description.
                            if (shortDescription.isBlank()) {
                                top.linkTo(locationNameRef.bottom)
                            } else {
                                top.linkTo(weatherDescriptionRef.bottom)
                            }
                        }
                        .padding(start = 24.dp, top = 4.dp, end = 0.dp),
                    color = colorResource(id = R.color.text_color),
                    fontSize = dimensionResource(id = R.dimen.hippo_line_height).value.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            //high temperature
            Text(
                stringResource(R.string.high_temperature, highTemperature?.toString() ?: "-"), modifier = Modifier.constrainAs(highTemperatureRef) {
                    // The high text shares the large temperature's bottom edge and starts right
                    // after it; the 6dp bottom padding lifts the smaller text up from that edge,
                    // and the 8dp start padding separates it from the large number.
                    bottom.linkTo(temperatureRef.bottom, margin=0.dp)
                    start.linkTo(temperatureRef.end, margin=0.dp)
                }.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 6.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                fontWeight = FontWeight.Bold,
            )

            //low temperature
            Text(
                stringResource(R.string.low_temperature, lowTemperature?.toString() ?: "-"), modifier = Modifier.constrainAs(lowTemperatureRef){
                    // The low text follows the high text on the same bottom line, so the two read
                    // as one string after the temperature; a null value shows "-" in its place.
                    bottom.linkTo(highTemperatureRef.bottom, margin=0.dp)
                    start.linkTo(highTemperatureRef.end, margin=0.dp)
                }.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp),
                color = colorResource(id = R.color.text_color),
                fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
                fontWeight = FontWeight.Light,
            )

            // divider
            DrawDivider(this, divider) {
                start.linkTo(parent.start)

                // The divider runs from the icon's top down to the bottom of the high text when a
                // high temperature exists, otherwise to the bottom of the large temperature.
                if (highTemperature != null) {
                    linkTo(imageRef.top, highTemperatureRef.bottom)
                } else {
                    linkTo(imageRef.top, temperatureRef.bottom)
                }

                // fillToConstraints turns the distance between the two vertical anchors into the
                // divider's height.
                height = Dimension.fillToConstraints
            }

            // hourly forecast
            with(weatherParams.hourlyForecastList) {
                Row(
                    Modifier
                        .constrainAs(forecastRef) {
                            // The forecast starts at the divider's end and is top-aligned with the
                            // parent; horizontalScroll lets its content run wider than that span.
                            linkTo(divider.end, parent.end)
                            top.linkTo(parent.top)
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .horizontalScroll(rememberScrollState())

                ) {

                    // The leading gap shrinks from 24dp to 12dp on small devices.
                    Spacer(Modifier.width(if (isSmallDevice()) 12.dp else 24.dp))
                    // Each group is destructured into a header title and its hourly items, and
                    // becomes a column with the header above a row of items.
                    forEach { (title, hourlyList) ->
                        Column {
                            DrawHeader(title)
                            Row {
                                hourlyList.forEach { item ->
                                    WeatherHourlyForecastItem(item)
                                    // The 20dp gap follows every item, the last one included.
                                    Spacer(Modifier.width(20.dp))
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * The scope is passed in because constrainAs is a member of ConstraintLayoutScope; crossinline
 * lets the caller's constraint block run inside the constrainAs lambda. The 190dp start padding
 * comes before the 1.3dp width, so the line is drawn 190dp from the parent's start and the
 * divider's end edge falls just past it.
 */
@Composable
private inline fun DrawDivider(scope: ConstraintLayoutScope, ref: ConstrainedLayoutReference, crossinline constrained: ConstrainScope.() -> Unit) {
    Divider(
        with(scope) { Modifier.constrainAs(ref) { constrained() } }
            .padding(start = 190.dp)
            .width(1.3.dp), color =  colorResource(id = R.color.stack_divider))
}

@Preview(showBackground = true, device = Devices.TABLET, locale = "en")
@Composable
fun TabletPreview() {
    val params = BlockContainerParams(
        "Tablet Weather Preview",
        "global"
    )
    // Renders the tablet view inside a BlockContainer with sample data, so the preview shows the
    // block within its container.
    BlockContainer(params) { WeatherViewTablet(previewWeatherParams(CLOUDY_PARAMS)) }
}
