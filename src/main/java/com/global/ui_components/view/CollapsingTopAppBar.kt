/*
 * Lays out a Compose screen with a top bar, placing the caller's content in a Scaffold whose top
 * bar is the private CollapsedTopBar. The content is padded by the Scaffold's insets, so it sits
 * below the bar rather than under it. The collapsed bar always shows a back button, and it fades
 * the title in or out as isCollapsed changes. isRedesignedVersion is passed down unchanged and
 * chooses both the back icon and the title style. ExpandedTopBar is separate and only stretches
 * its content to full width.
 */
package com.global.ui_components.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

/**
 * Fixed height of the collapsed bar's Row, so the Scaffold leaves 56 dp of top padding above the
 * content.
 */
val COLLAPSED_TOP_BAR_HEIGHT = 56.dp

@Composable
fun CollapsableTopAppBar(
    content: @Composable () -> Unit,
    title: String,
    isCollapsed: Boolean,
    onBackPressed: () -> Unit,
    isRedesignedVersion: Boolean
) {
    Scaffold(
        topBar = {
            CollapsedTopBar(
                isCollapsed = isCollapsed,
                title = title,
                onBackPressed = onBackPressed,
                isRedesignedVersion = isRedesignedVersion
            )
        },
        content = { contentPadding ->
            Box(
                modifier = Modifier.padding(contentPadding)
            ) {
                // Content goes inside the padded Box, so it starts below the bar and is not drawn
                // beneath it.
                content()
            }
        }
    )
}

@Composable
fun ExpandedTopBar(
    content: @Composable () -> Unit,
) {
    // Sets only the width; the height is whatever the content measures.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        content()
    }
}

@Composable
private fun CollapsedTopBar(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean,
    title: String,
    onBackPressed: () -> Unit,
    isRedesignedVersion: Boolean
) {
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.primary)
            .fillMaxWidth()
            .height(COLLAPSED_TOP_BAR_HEIGHT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button shows whether or not the bar is collapsed, and a tap calls onBackPressed
        // directly.
        IconButton(onClick = onBackPressed) {
            Icon(
                imageVector = if (isRedesignedVersion) {
                    Icons.Filled.KeyboardArrowLeft
                } else {
                    Icons.Filled.ArrowBack
                },
                contentDescription = "Back button",
                tint = Color.White
            )
        }
        // The title fades in only once the bar is collapsed
        AnimatedVisibility(
            visible = isCollapsed,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The 16 dp start padding keeps the title off the icon button, and the text colour
            // comes from DesignSystem in both styles.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = title,
                color = DesignSystem.color.textOnPrimary,
                style = if (isRedesignedVersion) {
                    DesignSystem.font.systemTextLBold
                } else {
                    MaterialTheme.typography.h6
                }
            )
        }
    }
}
