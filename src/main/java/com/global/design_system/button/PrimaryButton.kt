/*
 * Draws a filled primary button whose colours follow its Level, its enabled flag and its press
 * state. PrimaryButton reads the press state from the interaction source and picks a container
 * colour from ColorScheme. It derives pressed-state colours for the container and the text from
 * that colour, then hands everything to ButtonBox. ButtonBox receives the same interaction source,
 * so presses it records flow back into the state read here. The preview shows the three heights, a
 * disabled button and a loading button for the Level that ButtonList passes in.
 */
package com.global.design_system.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme

/**
 * The default interactionSource is remembered, so it survives recomposition. Callers can pass
 * their own to observe presses from outside or to share them with other components.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    level: Level = Level.SURFACE,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Reading isPressed.value below subscribes this composition, so the button recomposes whenever
    // a press starts or ends.
    val isPressed = interactionSource.collectIsPressedAsState()
    val opacity = getOpacity(level, isEnabled)

    // Level picks the primary or primary-on family and isEnabled picks the normal or disabled
    // shade, giving four colours. For example, ON with isEnabled false yields PrimaryOnDisabled.
    val containerColor = when (level) {
        Level.SURFACE -> if (isEnabled) ColorScheme.Primary else ColorScheme.PrimaryDisabled
        Level.ON -> if (isEnabled) ColorScheme.PrimaryOn else ColorScheme.PrimaryOnDisabled
    }

    val pressedColorAnimation = getPressedColorAnimation(isPressed.value, isEnabled, containerColor, isLoading)
    // This call takes the same inputs as the container call, but isLoading comes before
    // containerColor.
    val pressedTextColorAnimation = getPressedTextColorAnimation(isPressed.value, isEnabled, isLoading, containerColor)

    // Positional arguments must match ButtonBox's parameter order; only isLoading and level are
    // passed by name.
    ButtonBox(
        pressedColorAnimation, text, pressedTextColorAnimation,
        isEnabled, opacity, onClick, interactionSource, modifier,
        isLoading = isLoading, level = level
    )
}

@DesignSystemComponentPreview
@Composable
fun PrimaryButtonPreview() {
    DesignSystemTheme {
        // ButtonList hands a Level in as it, and every button in this block uses that level.
        ButtonList {
            PrimaryButton(
                text = "small",
                modifier = Modifier.height(ButtonHeight.Small),
                level = it,
                onClick = {}
            )

            PrimaryButton(
                text = "medium",
                modifier = Modifier.height(ButtonHeight.Medium),
                level = it,
                onClick = {}
            )

            PrimaryButton(
                text = "large",
                modifier = Modifier.height(ButtonHeight.Large),
                level = it,
                onClick = {}
            )

            // The fixed 160.dp widths let the disabled and loading buttons sit side by side in one
            // Row.
            Row {
                PrimaryButton(
                    text = "disabledText",
                    modifier = Modifier.width(160.dp),
                    level = it,
                    isEnabled = false,
                    isLoading = false,
                    onClick = {}
                )

                PrimaryButton(
                    text = "loadingText",
                    modifier = Modifier.width(160.dp),
                    level = it,
                    isEnabled = true,
                    isLoading = true,
                    onClick = {}
                )
            }
        }
    }
}
