/*
 * Shared Compose building blocks for the weather block, each an extension on ConstraintLayoutScope
 * so it can only be called inside a ConstraintLayout. Every function takes a reference and a
 * constraint lambda and applies them with constrainAs before any size or padding, so the caller
 * decides where each piece sits. The caller must create the references, for example with
 * createRefs, and write constraints that link them. Text pieces use the shared text colour, and
 * most take their font sizes from dimension resources, turning the dp value into sp.
 */
package com.global.weather_block.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
 * Coil loads the drawable resource id, and the placeholder shows until the request finishes. The
 * outer width adds both paddings to iconSize, and padding is applied after sizing, so the image
 * itself keeps iconSize. For example, iconSize 24dp with startPadding 8 gives a 32dp-wide box with
 * the image in the right 24dp.
 */
@Composable
fun ConstraintLayoutScope.DrawWeatherIcon(
    id: ConstrainedLayoutReference,
    iconSize: Dp,
    @DrawableRes image: Int,
    startPadding: Int,
    endPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = image)
                .placeholder(R.drawable.ic_weather_placeholder)
                .build()
        ),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(id) { constraintsBlock() }
            .width(iconSize + startPadding.dp + endPadding.dp)
            .height(iconSize)
            .padding(start = startPadding.dp, end = endPadding.dp)
    )
}

/**
 * Shows the location name in bold on a single line, ending in an ellipsis when too long, with a
 * fixed 2dp gap below.
 */
@Composable
fun ConstraintLayoutScope.DrawTitle(
    id: ConstrainedLayoutReference,
    locationName: String,
    topPadding: Int = 0,
    endPadding: Int = 0,
    startPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    Text(
        text = locationName,
        modifier = Modifier
            .constrainAs(id) { constraintsBlock() }
            .padding(start = startPadding.dp, top = topPadding.dp, end = endPadding.dp, bottom = 2.dp),
        color = colorResource(id = R.color.text_color),
        fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun ConstraintLayoutScope.DrawSubtitle(
    id: ConstrainedLayoutReference,
    shortDescription: String,
    endPadding: Int = 0,
    startPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    // A blank or whitespace-only description emits nothing, so no composable is placed for this
    // reference.
    if (shortDescription.isNotBlank()) {
        // Allows two lines before the ellipsis, one more than the title.
        Text(
            text = shortDescription,
            modifier = Modifier
                .constrainAs(id) { constraintsBlock() }
                .padding(start = startPadding.dp, end = endPadding.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            fontWeight = FontWeight.Light,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun ConstraintLayoutScope.DrawCurrentTemperature(
    id: ConstrainedLayoutReference,
    temperature: Int?,
    textSize: Float,
    endPadding: Int,
    startPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    // A null temperature emits nothing, unlike the high and low values, which fall back to a dash.
    if (temperature != null) {
        // The minimum width of 56dp keeps short readings such as "5" from shrinking the column,
        // and the 4dp top padding is always applied on top of the caller's side paddings.
        Text(
            text = stringResource(id = R.string.weather_degrees, temperature.toString()),
            modifier = Modifier
                .constrainAs(id) { constraintsBlock() }
                .defaultMinSize(minWidth = 56.dp)
                .padding(start = startPadding.dp, top = 4.dp, end = endPadding.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = textSize.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun ConstraintLayoutScope.DrawHighTemperature(
    id: ConstrainedLayoutReference,
    temperature: Int?,
    startPadding: Int = 0,
    bottomPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    // A null high falls back to "-", so the label is always drawn and the layout stays the same
    // whether or not data is present.
    val temp = temperature?.toString() ?: "-"

    // Bold weight sets the high apart from the low, which uses the same size but light weight.
    Text(
        text = stringResource(R.string.high_temperature, temp),
        modifier = Modifier
            .constrainAs(id) { constraintsBlock() }
            .padding(start = startPadding.dp, bottom = bottomPadding.dp),
        color = colorResource(id = R.color.text_color),
        fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun ConstraintLayoutScope.DrawLowTemperature(
    id: ConstrainedLayoutReference,
    temperature: Int?,
    bottomPadding: Int = 0,
    constraintsBlock: (ConstrainScope.() -> Unit)
) {
    // Same dash fallback as the high temperature, so a missing low still shows its label.
    val temp = temperature?.toString() ?: "-"

    Text(
        text = stringResource(R.string.low_temperature, temp),
        modifier = Modifier
            .constrainAs(id) { constraintsBlock() }.padding(bottom = bottomPadding.dp),
        color = colorResource(id = R.color.text_color),
        fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
        fontWeight = FontWeight.Light
    )
}

@Composable
fun ConstraintLayoutScope.DrawHorizontalDivider(
    id: ConstrainedLayoutReference,
    horizontalPadding: Int, constraintsBlock: ConstrainScope.() -> Unit
) {
    // Padding comes after fillMaxWidth, so the line is inset by horizontalPadding on each side
    // within the full width, with 12dp of space above and below.
    Divider(
        modifier = Modifier
            .constrainAs(id) { constraintsBlock() }
            .fillMaxWidth()
            .padding(start = horizontalPadding.dp, top = 12.dp, end = horizontalPadding.dp, bottom = 12.dp),
        color = colorResource(id = R.color.stack_divider)
    )
}
