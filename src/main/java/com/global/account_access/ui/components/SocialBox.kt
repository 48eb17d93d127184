/*
 * Draws the sign-in buttons for Apple, Facebook and X. Each one is a 40dp bordered, clickable box
 * with a 24dp icon inside. Each wrapper fixes its icon and the SignInIntent it sends, puts
 * originScreen into that intent, and leaves the layout to SocialBox. SocialBox picks a tint from
 * the current theme and gets its accessibility text from imageDescription, keyed by the same
 * drawable id. A new icon therefore also needs its own branch there.
 */
package com.global.account_access.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.global.account_access.R
import com.global.account_access.ui.signin.SignInIntent
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.isDarkThemeEnabled

@Composable
fun AppleSocialBox(
    onIntent: (SignInIntent) -> Unit,
    originScreen: String = ""
) {
    // The icon is tinted black in the light theme and white in the dark theme.
    SocialBox(
        drawable = R.drawable.ic_apple_colored,
        lightTint = Color.Black,
        darkTint = Color.White,
        onClick = { onIntent(SignInIntent.OnAppleClickIntent(originScreen)) }
    )
}

@Composable
fun FacebookSocialBox(
    onIntent: (SignInIntent) -> Unit,
    originScreen: String,
) {
    // No tints are passed, so this drawable keeps its own colours in both themes.
    SocialBox(
        drawable = R.drawable.ic_facebook_colored,
        onClick = { onIntent(SignInIntent.OnFacebookClickIntent(originScreen)) }
    )
}

@Composable
fun TwitterSocialBox(
    onIntent: (SignInIntent) -> Unit,
    originScreen: String
) {
    SocialBox(
        drawable = R.drawable.ic_x_colored,
        onClick = { onIntent(SignInIntent.OnXClickIntent(originScreen)) }
    )
}

@Composable
fun SocialBox(
    drawable: Int,
    lightTint: Color? = null,
    darkTint: Color? = null,
    onClick: () -> Unit
) {
    // clickable comes last in the chain, so taps anywhere in the 40dp square, border included,
    // call onClick.
    val modifier = Modifier
        .width(40.dp)
        .height(40.dp)
        .border(
            width = 1.dp,
            color = DesignSystem.color.borderDefault,
            shape = RoundedCornerShape(8.dp)
        )
        .clickable(onClick = onClick)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // When the tint chosen for the current theme is null, colorFilter is null and the image is
        // drawn untinted.
        val tint = if (isDarkThemeEnabled()) darkTint else lightTint
        Image(
            painter = painterResource(id = drawable),
            contentDescription = imageDescription(drawable),
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            colorFilter = tint?.let { ColorFilter.tint(it) }
        )
    }
}

@Composable
private fun imageDescription(drawable: Int) = when (drawable) {
    R.drawable.ic_apple_colored -> {
        stringResource(id = R.string.apple)
    }

    R.drawable.ic_facebook_colored -> {
        stringResource(id = R.string.facebook)
    }

    R.drawable.ic_x_colored -> {
        stringResource(id = R.string.twitter)
    }

    else -> {
        ""
    }
}
