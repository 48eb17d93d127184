package com.global.ui_components.appbar

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

/**
 * The redesigned top bar: the title in the design system's type on the screen's background, with a
 * back button.
 */
@Composable
fun RedesignedAppBar(title: String, onBackPressed: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = DesignSystem.color.textPrimary,
                style = DesignSystem.font.systemTextLBold
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "", tint = DesignSystem.color.textPrimary)
            }
        },
        backgroundColor = DesignSystem.color.backgroundPrimaryDefault,
        elevation = 0.dp
    )
}

/**
 * The scaffold's content, kept below the top bar by the scaffold's inner padding.
 */
@Composable
fun RedesignedScaffoldContent(paddingValues: PaddingValues, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(paddingValues)) {
        content()
    }
}

/**
 * Preview in light and dark mode.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UIModePreviews
