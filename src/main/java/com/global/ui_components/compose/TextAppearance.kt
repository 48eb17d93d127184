/*
 * Supplies named text styles that share one base style and differ only in font size and line
 * height, both read from dimension resources. Every getter is @Composable and builds a new
 * TextStyle on each read, resolving resources against the current configuration. Sizes can
 * therefore differ by resource qualifier.
 */
package com.global.ui_components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.global.ui_components.R

object TextAppearance {
    /**
     * The letter spacing string is parsed with toFloat, so a value that is not a number throws
     * NumberFormatException during composition. A value of "0.02", for example, gives 0.02em.
     */
    private val baseTextAppearance
        @Composable
        get() = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = stringResource(id = R.string.text_letter_spacing).toFloat().em
        )

    /**
     * dimensionResource returns a Dp, and .value.sp takes its number as sp. A 16dp resource
     * therefore becomes 16.sp, which scales with the user's font size setting. The copy keeps the
     * base weight, style, family and letter spacing.
     */
    val rhino
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.rhino_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.rhino_line_height).value.sp
        )

    /**
     * This and every later getter follow the same pattern as rhino, with one size and line-height
     * resource pair each.
     */
    val hippo
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.hippo_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.hippo_line_height).value.sp
        )

    val bear
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.bear_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.bear_line_height).value.sp
        )

    val zebra
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.zebra_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.zebra_line_height).value.sp
        )

    val lion
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.lion_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.lion_line_height).value.sp
        )

    val wolf
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.wolf_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.wolf_line_height).value.sp
        )

    val dog
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.dog_line_height).value.sp
        )

    val cat
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.cat_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.cat_line_height).value.sp
        )

    val frog
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.frog_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.frog_line_height).value.sp
        )

    /**
     * As with the others, each read repeats three resource lookups (one string and two
     * dimensions), since nothing is cached.
     */
    val ant
        @Composable
        get() = baseTextAppearance.copy(
            fontSize = dimensionResource(id = R.dimen.ant_text_size).value.sp,
            lineHeight = dimensionResource(id = R.dimen.ant_line_height).value.sp
        )
}
