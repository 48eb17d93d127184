/*
 * Renders one column of an hourly weather strip, stacking the time label, a weather icon and the
 * temperature, all centered horizontally. WeatherHourlyForecastItem reads the three values from
 * HourlyWeatherParams and hands each to a private drawing helper. Each helper takes its own
 * colour, text size or top padding from resources or fixed dp values. A preview shows one item at
 * 56 dp width.
 */
package com.global.weather_block.ui.view.hourly_forecast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.weather_block.R
import com.global.weather_block.domain.ui.HourlyWeatherParams

@Composable
fun WeatherHourlyForecastItem(
    itemParams: HourlyWeatherParams
) {

    // wrapContentWidth sizes the column to its widest child, so the caller's row decides spacing
    // between items.
    Column(
        Modifier
            .wrapContentWidth()
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawTime(
            time = itemParams.time
        )
        DrawWeatherIcon(
            icon = itemParams.iconRes,
            iconSize = 26.dp
        )

        DrawTemperature(
            temperature = itemParams.temperature
        )
    }
}

@Composable
private fun DrawTime(
    time: String
) {
    // The dimension's numeric value is reused as sp, so a 12dp resource becomes 12.sp. maxLines =
    // 1 keeps labels such as "11pm" on one line.
    Text(
        text = time,
        color = colorResource(id = R.color.element_slate),
        fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

@Composable
private fun DrawWeatherIcon(
    @DrawableRes icon: Int,
    iconSize: Dp
) {
    // Padding comes after width and height, so it eats into the 26dp square and leaves 22dp for
    // the image. The test tag is the drawable id as a decimal string, letting tests find the icon
    // by resource.
    val modifier = Modifier
        .width(iconSize)
        .height(iconSize)
        .padding(top = 4.dp)
        .testTag(icon.toString())
    // Coil loads the drawable id as data and shows the placeholder while loading and when loading
    // fails. The icon has no content description.
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(icon)
                .placeholder(R.drawable.ic_weather_placeholder)
                .error(R.drawable.ic_weather_placeholder)
                .build()
        ),
        contentDescription = null,
        modifier = modifier
    )

}

@Composable
private fun DrawTemperature(
    temperature: Int
) {
    val modifier = Modifier
        .padding(top = 6.dp)

    // The temperature is converted to text and inserted into the weather_degrees format, so 12
    // fills the pattern with "12".
    Text(
        text = stringResource(R.string.weather_degrees, temperature.toString()),
        modifier = modifier,
        color = colorResource(R.color.element_charcoal),
        fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

@Preview(widthDp = 56, name = "Weather item preview")
@Composable
private fun Preview() {
    WeatherHourlyForecastItem(HourlyWeatherParams(R.drawable.ic_weather_rain, 12, "11pm"))
}
