package com.global.design_system.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

/**
 * Standard button heights.
 */
object ButtonHeight {
    val Small = 32.dp
    val Medium = 40.dp
    val Large = 48.dp
}

/**
 * Preview helper: renders content once per Level, on that level's background (the screen's
 * surface, then the brand primary for ON).
 */
@Composable
fun ButtonList(content: @Composable ColumnScope.(Level) -> Unit) {
    Column {
        Level.values().forEach { level ->
            Column(
                modifier = Modifier
                    .background(if (level == Level.ON) DesignSystem.color.primary else DesignSystem.color.backgroundPrimaryDefault)
                    .padding(DesignSystem.spacing.x4),
                verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.x2)
            ) {
                content(level)
            }
        }
    }
}
