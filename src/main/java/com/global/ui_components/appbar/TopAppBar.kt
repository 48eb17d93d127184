/*
 * Wraps a screen's content in a Scaffold whose top bar shows a title and a back button, in one of
 * two visual styles. DrawTopAppBar is the entry point. Its flag routes the same title, back
 * callback and content either to the design-system version or to the older Material-themed one.
 * The two previews call the entry point once with each flag value and empty content.
 */
package com.global.ui_components.appbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemTheme
import com.global.ui_components.R
import com.global.ui_components.compose.AppTheme

@Composable
fun DrawTopAppBar(
    title: String,
    onBackPressed: () -> Unit,
    isRedesignedVersion: Boolean,
    content: @Composable () -> Unit

) {
    // Each recomposition reads the flag again. Flipping it replaces the whole Scaffold tree, so
    // the state remembered inside the branch that is left behind is discarded.
    if (isRedesignedVersion) {
        DrawRedesignedTopAppBar(title, onBackPressed, content)
    } else {
        DrawOldDesignedTopAppBar(title, onBackPressed, content)
    }
}

@Composable
private fun DrawRedesignedTopAppBar(
    title: String,
    onBackPressed: () -> Unit,
    content: @Composable () -> Unit

) {
    // The state is remembered outside DesignSystemTheme, so it persists across recompositions of
    // this function rather than being recreated each time.
    val scaffoldState: androidx.compose.material.ScaffoldState = rememberScaffoldState()
    DesignSystemTheme {
        // The padding that Scaffold computes for its top bar is handed, together with the caller's
        // content, to RedesignedScaffoldContent.
        Scaffold(scaffoldState = scaffoldState,
            topBar = {
                RedesignedAppBar(title, onBackPressed)
            },
            backgroundColor = DesignSystem.color.backgroundPrimaryDefault,
            content = { paddingValues ->
                RedesignedScaffoldContent(paddingValues, content)
            })

    }
}

@Composable
private fun DrawOldDesignedTopAppBar(
    title: String,
    onBackPressed: () -> Unit,
    content: @Composable () -> Unit
) {
    // This function remembers its own scaffold state, separate from the redesigned branch.
    val scaffoldState = rememberScaffoldState()
    AppTheme {
        Surface {
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = { Text(text = title) },
                        navigationIcon = {
                            IconButton(onClick = onBackPressed) {
                                // Tapping the arrow calls onBackPressed directly; no other back
                                // handling happens here.
                                Icon(
                                    Icons.Filled.ArrowBack,
                                    contentDescription = stringResource(id = R.string.common_google_play_services_notification_channel_name)
                                )
                            }
                        },
                        backgroundColor = MaterialTheme.colors.primary,
                        elevation = 0.dp
                    )
                }
            ) {
                content()
            }
        }
    }
}

@Preview
@Composable
fun OldTopAppBarPreview() {
    // Passing false renders the older Material branch.
    DrawTopAppBar(
        title = stringResource(id = R.string.common_google_play_services_install_title),
        onBackPressed = {},
        isRedesignedVersion = false
    ) {}
}

@UIModePreviews
@Composable
fun RedesignedTopAppBarPreview() {
    // Passing true renders the design-system branch under the custom preview annotation.
    DrawTopAppBar(
        title = stringResource(id = R.string.common_google_play_services_install_title),
        onBackPressed = {},
        isRedesignedVersion = true
    ) {}
}
