/*
 * Draws the close icon for the cancel button, with a spoken description.
 */
package com.global.favourite_brands.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.global.favourite_brands.R

/**
 * The close mark of the amend-mode cancel button.
 */
@Composable
internal fun CancelIcon() {
    // The description comes from a string resource, so screen readers announce it in the device's
    // language.
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.cancel_choosing_favourite_stations)
    )
}
