/*
 * Maps a brand key string to a Compose colour palette and applies it through AppTheme around the
 * given content. BrandTheme is the entry point: it calls brandColors, which picks one of the
 * private palette builders by the key. Each builder starts from defaultColors and swaps in
 * primary, primaryVariant and secondary from colour resources, so every other palette field keeps
 * its default value. Keys that are not listed fall back to the unmodified default palette.
 */
package com.global.configuration.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.global.configuration.R
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.defaultColors

@Composable
fun BrandTheme(theme: String, content: @Composable () -> Unit) {
    // The palette is built during composition because brandColors and its builders read colours
    // through colorResource, which is itself composable.
    AppTheme(
        colors = brandColors(theme),
        content = content
    )
}

/**
 * Matching is exact and case-sensitive, so "Heart" would not match "heart" and would get
 * globalColors instead. The three heart keys share one palette, while radiox and radioxclassicrock
 * each get their own.
 */
@Composable
fun brandColors(theme: String) = when (theme) {
    "gold" -> goldColors()
    "heart" -> heartColors()
    "heartdance" -> heartColors()
    "hearteighties" -> heartColors()
    "radiox" -> radioXColors()
    "radioxclassicrock" -> radioXCRColors()
    "smooth" -> smoothColors()
    "capital" -> capitalColors()
    "capitalxtra" -> capitalXtraColors()
    "capitalchill" -> capitalChillColors()
    "capitaldance" -> capitalDanceColors()
    "lbc" -> lbcColors()
    "classicfm" -> classicColors()
    else -> globalColors()
}

/**
 * Only three fields are overridden here and in each builder below; all other fields of
 * defaultColors are kept as they are.
 */
@Composable
private fun capitalColors() = defaultColors().copy(
    primary = colorResource(id = R.color.capital_primary),
    primaryVariant = colorResource(id = R.color.capital_dark),
    secondary = colorResource(id = R.color.capital_secondary)
)

@Composable
private fun capitalXtraColors() = defaultColors().copy(
    primary = colorResource(id = R.color.capital_xtra_primary),
    primaryVariant = colorResource(id = R.color.capital_xtra_dark),
    secondary = colorResource(id = R.color.capital_xtra_secondary)
)

@Composable
private fun capitalDanceColors() = defaultColors().copy(
    primary = colorResource(id = R.color.capital_dance_primary),
    primaryVariant = colorResource(id = R.color.capital_dance_dark),
    secondary = colorResource(id = R.color.capital_dance_secondary)
)

@Composable
private fun capitalChillColors() = defaultColors().copy(
    primary = colorResource(id = R.color.capital_chill_primary),
    primaryVariant = colorResource(id = R.color.capital_chill_dark),
    secondary = colorResource(id = R.color.capital_chill_secondary)
)

/**
 * Shared by heart, heartdance and hearteighties, so a change here recolours all three brands.
 */
@Composable
private fun heartColors() = defaultColors().copy(
    primary = colorResource(id = R.color.heart_primary),
    primaryVariant = colorResource(id = R.color.heart_dark),
    secondary = colorResource(id = R.color.heart_secondary)
)

@Composable
private fun radioXColors() = defaultColors().copy(
    primary = colorResource(id = R.color.radio_x_primary),
    primaryVariant = colorResource(id = R.color.radio_x_dark),
    secondary = colorResource(id = R.color.radio_x_secondary)
)

@Composable
private fun radioXCRColors() = defaultColors().copy(
    primary = colorResource(id = R.color.radio_x_cr_primary),
    primaryVariant = colorResource(id = R.color.radio_x_cr_dark),
    secondary = colorResource(id = R.color.radio_x_cr_secondary)
)

@Composable
private fun classicColors() = defaultColors().copy(
    primary = colorResource(id = R.color.classic_primary),
    primaryVariant = colorResource(id = R.color.classic_dark),
    secondary = colorResource(id = R.color.classic_secondary)
)

@Composable
private fun lbcColors() = defaultColors().copy(
    primary = colorResource(id = R.color.lbc_primary),
    primaryVariant = colorResource(id = R.color.lbc_dark),
    secondary = colorResource(id = R.color.lbc_secondary)
)

@Composable
private fun smoothColors() = defaultColors().copy(
    primary = colorResource(id = R.color.smooth_primary),
    primaryVariant = colorResource(id = R.color.smooth_dark),
    secondary = colorResource(id = R.color.smooth_secondary)
)

@Composable
private fun goldColors() = defaultColors().copy(
    primary = colorResource(id = R.color.gold_primary),
    primaryVariant = colorResource(id = R.color.gold_dark),
    secondary = colorResource(id = R.color.gold_secondary)
)

/**
 * Used for any key not listed in brandColors, this returns defaultColors with no overrides at all.
 */
@Composable
private fun globalColors() = defaultColors()
