/*
 * Renders a text-only button by passing TextBox an opacity from the level and enabled flag, and a
 * text color that reacts to presses; a preview shows both levels.
 */
package com.global.design_system.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme

@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    level: Level = Level.SURFACE,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The same interactionSource is later handed to TextBox, so presses on that box set this value
    // and recompose the text color.
    val isPressed by interactionSource.collectIsPressedAsState()
    TextBox(
        text = text,
        opacity = getOpacity(level, isEnabled),
        textColor = getPressedTextColorAnimation(
            isPressed,
            isEnabled,
            isLoading,
            when (level) {
                // The base color, picked per level and enabled flag, goes to
                // getPressedTextColorAnimation with the pressed, enabled and loading flags.
                Level.SURFACE -> if (isEnabled) ColorScheme.Text else ColorScheme.TextDisabled
                Level.ON -> if (isEnabled) ColorScheme.TextOn else ColorScheme.TextOnDisabled
            }
        ),
        isEnabled = isEnabled,
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier
    )
}

@DesignSystemComponentPreview
@Composable
fun TextButtonPreview() {
    // Both previews are enabled, not loading and have empty click handlers; only the level
    // differs.
    DesignSystemTheme {
        TextButton(
            text = "Still",
            modifier = Modifier.fillMaxWidth()
        ) {}
        TextButton(
            text = "Still",
            modifier = Modifier.fillMaxWidth(),
            level = Level.ON
        ) {}
    }
}
