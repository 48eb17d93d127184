/*
 * Supplies the default composable content for the feature-flag menu's search field and reset
 * button. Each piece is stored as a lambda in a `var`, so any code in this module can replace it
 * before it is composed. Colours come from the `DesignSystem` theme, and visible text comes from
 * string resources.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.global.debug_menu.impl.R
import com.global.design_system.theme.DesignSystem

/**
 * Because this is a single shared object, reassigning a slot changes it for every screen that
 * reads it afterwards. Screens that have already composed the old lambda are not affected until
 * they read the slot again.
 */
internal object FeatureFlagsMenuSlots {
    // Placeholder text of the search field
    internal var searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search),
            color = DesignSystem.color.textDisabled
        )
    }

    // Leading icon of the search field
    internal var searchIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = null)
    }

    // Trailing icon that clears the search field
    internal var clearIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Clear,
            contentDescription = stringResource(R.string.clear),
            modifier = Modifier.size(20.dp),
            tint = DesignSystem.color.primary
        )
    }

    // Content of the reset button
    internal var resetLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reset),
            color = DesignSystem.color.textOnPrimary
        )
    }
}
