/*
 * Shows the settings icon tinted with the theme's primary colour. Its accessibility description is
 * looked up from the string resource id held in the SettingsLink.
 */
package com.global.layout.views.page.block.compose

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.global.layout.R
import com.global.layout.views.page.block.SettingsLink

@Composable
internal fun SettingsIcon(settingsLink: SettingsLink) {
    Image(
        painterResource(id = R.drawable.ic_settings_dark),
        contentDescription = stringResource(id = settingsLink.contentDescription),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
    )
}
