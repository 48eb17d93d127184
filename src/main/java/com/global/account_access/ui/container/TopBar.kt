/*
 * Wraps the Material TopAppBar in the design system's primary colour with zero elevation, so the
 * bar sits flat against the screen content.
 */
package com.global.account_access.ui.container

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem

/**
 * The account access screens' top bar: the title, with a back arrow when [showBack] is set.
 */
@Composable
internal fun TopBar(showBack: Boolean, onBackClicked: (() -> Unit)?, title: String) {
    // With showBack false, no navigation slot is passed. A null onBackClicked still shows the
    // arrow, but tapping it does nothing.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = if (showBack) {
            { IconButton(onClick = { onBackClicked?.invoke() }) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        } else null,
        backgroundColor = DesignSystem.color.primary,
        elevation = 0.dp,
    )
}
