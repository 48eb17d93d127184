/*
 * Builds a themed screen frame whose top bar shows a title, an optional back arrow and an optional
 * text action, with the caller's content placed below it. The public composable wraps a Scaffold
 * in DesignSystemTheme and hands each callback to one of two private button helpers. Test tags
 * mark the title, back and action controls for lookup in Compose tests.
 */
package com.global.ui_components.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemTheme
import com.global.ui_components.R

/**
 * The back arrow is left out when isBackButtonVisible is false, because navigationIcon is then
 * null. The right button is left out whenever rightButtonText is blank, so "" or "  " draws no
 * action at all.
 */
@Composable
fun DrawTopAppBarWithTextButton(
    title: String,
    rightButtonText: String,
    isBackButtonVisible: Boolean = true,
    isRightButtonEnabled: Boolean = true,
    onRightButtonPressed: () -> Unit,
    onBackPressed: () -> Unit,
    content: @Composable () -> Unit
) {

    // Remembered outside the theme so the same scaffold state survives recomposition.
    val scaffoldState = rememberScaffoldState()
    DesignSystemTheme {
        Scaffold(scaffoldState = scaffoldState, topBar = {
            TopAppBar(title = {
                Text(
                    text = title,
                    color = DesignSystem.color.textOnPrimary,
                    style = DesignSystem.font.systemTextLBold,
                    modifier = Modifier.testTag("TAG_TITLE")
                )
            }, navigationIcon = if (isBackButtonVisible) {
                { DrawBackButton(onBackPressed) }
            } else null, actions = {
                if (rightButtonText.isNotBlank()) {
                    // When isRightButtonEnabled is false, the button stays visible but ignores
                    // clicks.
                    DrawTextButton(rightButtonText, isRightButtonEnabled, onRightButtonPressed)
                }
            })
        }, backgroundColor = DesignSystem.color.backgroundPrimaryDefault, content = {
            Box(modifier = Modifier.padding(it)) {
                content()
            }
        })
    }
}

@Composable
private fun DrawBackButton(onBackPressed: () -> Unit) {
    IconButton(onClick = onBackPressed,
        modifier = Modifier.testTag("TAG_CANCEL"),
        content = {
            Icon(
                Icons.Filled.ArrowBack, contentDescription = ""
            )
        })
}

@Composable
private fun DrawTextButton(
    rightButtonText: String,
    isRightButtonEnabled: Boolean,
    onRightButtonPressed: () -> Unit
) {
    // Text color and font match the title, so the action reads as part of the bar.
    TextButton(
        onClick = onRightButtonPressed,
        enabled = isRightButtonEnabled,
        modifier = Modifier.testTag("TAG_SAVE"),
        content = {
            Text(
                rightButtonText,
                color = DesignSystem.color.textOnPrimary,
                style = DesignSystem.font.systemTextLBold
            )
        })
}

@Preview(showBackground = true)
@Composable
fun TopAppBarWithRightButtonPreview() {
    // Passes an empty trailing content lambda, so the preview shows only the bar and background.
    DrawTopAppBarWithTextButton(
        title = stringResource(id = R.string.common_google_play_services_install_title),
        rightButtonText = "Save",
        isRightButtonEnabled = true,
        onRightButtonPressed = { },
        onBackPressed = { }) {

    }
}
