/*
 * Composable helpers that draw the parts of a daily forecast entry inside a caller's
 * ConstraintLayout: a time label, a weather icon, and high and low temperature labels. Each one is
 * an extension on ConstraintLayoutScope and takes a reference and a constraints block, so the
 * caller decides where it goes. Text sizes come from dimension resources, and their numeric value
 * is reused as sp, so 14dp becomes 14sp.
 */
package com.global.weather_block.ui.view.daily_forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.weather_block.R

/**
 * Draws the time as bold, centred text on one line, in the slate colour.
 */
@Composable
internal fun ConstraintLayoutScope.DrawTime(
    ref: ConstrainedLayoutReference,
    time: String,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    Text(
        text = time,
        modifier = Modifier.constrainAs(ref, constraintsBlock),
        color = colorResource(R.color.element_slate),
        fontSize = dimensionResource(R.dimen.ant_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawWeatherForecastIcon(
    ref: ConstrainedLayoutReference,
    code: Int,
    size: Dp,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    val ctx = LocalContext.current
    // The Int code itself is the request data, and the same placeholder drawable is used both
    // while loading and when loading fails.
    val imageRequest = ImageRequest.Builder(ctx).data(code)
        .apply {
            placeholder(R.drawable.ic_weather_placeholder)
            error(R.drawable.ic_weather_placeholder)
        }.build()
    val painter = rememberAsyncImagePainter(imageRequest)
    Image(
        painter, modifier = Modifier
            .constrainAs(
                ref,
                constraintsBlock
            )
            .width(size)
            .height(size)
            .padding(top = 4.dp)
            .testTag(code.toString()),
        contentDescription = null
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawHighTemperature(
    ref: ConstrainedLayoutReference,
    temperature: Int,
    startPadding: Int = 0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // The temperature goes into the weather_degrees string as text. startPadding is a plain Int
    // turned into dp. The extra 6dp of top padding applies only to the high value.
    Text(
        text = stringResource(
            id =
            R.string.weather_degrees, temperature.toString()
        ),
        modifier = Modifier
            .constrainAs(
                ref,
                constraintsBlock
            )
            .padding(
                start = startPadding.dp,
                top = 6.dp
            ),
        color = colorResource(R.color.element_charcoal),
        fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawLowTemperature(
    ref: ConstrainedLayoutReference,
    temperature: Int,
    startPadding: Int = 0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // Uses the same degrees format as the high value, but with no top padding, a light weight and
    // its own text size.
    Text(
        text = stringResource(
            id =
            R.string.weather_degrees, temperature.toString()
        ),
        modifier = Modifier
            .constrainAs(
                ref,
                constraintsBlock
            )
            .padding(start = startPadding.dp),
        color = colorResource(R.color.element_charcoal),
        fontSize = dimensionResource(id = R.dimen.cat_text_size).value.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
