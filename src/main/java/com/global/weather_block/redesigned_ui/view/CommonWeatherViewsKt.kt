/*
 * Draws the individual pieces of a weather card inside a caller's ConstraintLayout: icon, location
 * title, high and low temperatures, subtitle, current temperature and divider. Each function takes
 * a layout reference and a constraints lambda and applies them through constrainAs before its own
 * size and padding, so the caller decides position and these functions decide appearance. Colours,
 * fonts and spacing come from DesignSystem. The subtitle and current temperature emit nothing for
 * blank or null input.
 */
package com.global.weather_block.redesigned_ui.view

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.weather_block.R

@Composable
internal fun ConstraintLayoutScope.DrawWeatherIcon(
    ref: ConstrainedLayoutReference,
    iconSize: Dp,
    icon: Int,
    endPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // The icon resource id is loaded through Coil, with the placeholder drawable shown until it
    // resolves. The width includes endPadding, and the end padding is then taken back out of that
    // width, so the drawn image stays iconSize square with a gap after it. For example, a 24dp
    // icon with 8dp endPadding gives a 32dp-wide box, a 24dp image and an 8dp gap.
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(icon)
                .placeholder(R.drawable.ic_weather_placeholder)
                .build()
        ),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(ref) { constraintsBlock() }
            .width(iconSize + endPadding)
            .height(iconSize)
            .padding(end = endPadding)
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedTitle(
    ref: ConstrainedLayoutReference,
    locationName: String,
    topPadding: Dp = DesignSystem.spacing.x0,
    endPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // The title is limited to one ellipsized line and always gets x1 bottom padding, whatever
    // topPadding and endPadding the caller passes.
    Text(
        text = locationName,
        modifier = Modifier
            .constrainAs(ref) { constraintsBlock() }
            .padding(top = topPadding, end = endPadding, bottom = DesignSystem.spacing.x1),
        color = DesignSystem.color.textPrimary,
        style = DesignSystem.font.systemTitleSBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedHighTemperature(
    ref: ConstrainedLayoutReference,
    tempValue: Int?,
    startPadding: Dp = DesignSystem.spacing.x0,
    bottomPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // A null temperature is formatted as "-" in the high-temperature string, so the label still
    // appears with a dash.
    Text(
        text = stringResource(R.string.high_temperature, tempValue?.toString() ?: "-"),
        modifier = Modifier
            .constrainAs(ref) { constraintsBlock() }
            .padding(start = startPadding, bottom = bottomPadding),
        color = DesignSystem.color.textPrimary,
        style = DesignSystem.font.systemTextSBold
    )
}

/**
 * Unlike the high-temperature function, bottomPadding comes before startPadding here, so
 * positional callers must pass them in this order.
 */
@Composable
internal fun ConstraintLayoutScope.DrawRedesignedLowTemperature(
    ref: ConstrainedLayoutReference,
    tempValue: Int?,
    bottomPadding: Dp = DesignSystem.spacing.x0,
    startPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // The secondary colour and regular weight set the low value visually below the bold,
    // primary-coloured high value.
    Text(
        text = stringResource(R.string.low_temperature, tempValue?.toString() ?: "-"),
        modifier = Modifier
            .constrainAs(ref) { constraintsBlock() }
            .padding(start = startPadding, bottom = bottomPadding),
        color = DesignSystem.color.textSecondary,
        style = DesignSystem.font.systemTextSRegular
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedSubtitle(
    ref: ConstrainedLayoutReference,
    shortDescription: String,
    endPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // Blank input, including whitespace only, produces no Text at all. A non-blank description
    // wraps to at most two lines and is then ellipsized.
    if (shortDescription.isNotBlank()) {
        Text(
            text = shortDescription,
            modifier = Modifier
                .constrainAs(ref) { constraintsBlock() }
                .padding(end = endPadding),
            color = DesignSystem.color.textSecondary,
            style = DesignSystem.font.systemTextSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedCurrentTemperature(
    ref: ConstrainedLayoutReference,
    tempValue: Int?,
    style: TextStyle,
    endPadding: Dp,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // Unlike the high and low labels, a null current temperature shows no dash and emits no Text
    // at all.
    if (tempValue != null) {
        val textCurrentTemp = stringResource(R.string.weather_degrees, "$tempValue")
        Text(
            text = textCurrentTemp,
            modifier = Modifier
                .constrainAs(ref) { constraintsBlock() }
                .padding(top = DesignSystem.spacing.x1, end = endPadding),
            color = DesignSystem.color.textPrimary,
            style = style
        )
    }
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedHorizontalDivider(
    ref: ConstrainedLayoutReference,
    startPadding: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit
) {
    // Padding is applied after fillMaxWidth, so startPadding shortens the line from the start, and
    // x3 top and bottom padding add space above and below it within the full width.
    Divider(
        modifier = Modifier
            .constrainAs(ref) { constraintsBlock() }
            .fillMaxWidth()
            .padding(
                start = startPadding,
                top = DesignSystem.spacing.x3,
                bottom = DesignSystem.spacing.x3
            ),
        color = colorResource(id = R.color.stack_divider)
    )
}
