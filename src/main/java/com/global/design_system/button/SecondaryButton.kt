/*
 * Draws an outlined secondary button that shares the primary button's flow. Press state comes from
 * the interaction source and a Secondary colour family is chosen from ColorScheme by Level and
 * enabled flag. Container and text colours for the pressed state are derived from that colour, and
 * the result is passed to ButtonOutlinedBox together with the interaction source. The preview
 * covers the same size, disabled and loading cases as the primary button.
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
 * Callers that need to know when the button is pressed can supply their own interactionSource;
 * otherwise a remembered one is created for this composition.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    level: Level = Level.SURFACE,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The returned State is read via .value below, which ties recomposition to press changes.
    val isPressed = interactionSource.collectIsPressedAsState()
    val opacity = getOpacity(level, isEnabled)

    // For example, SURFACE with isEnabled true yields Secondary, and ON with isEnabled false
    // yields SecondaryOnDisabled.
    val containerColor = when (level) {
        Level.SURFACE -> if (isEnabled) ColorScheme.Secondary else ColorScheme.SecondaryDisabled
        Level.ON -> if (isEnabled) ColorScheme.SecondaryOn else ColorScheme.SecondaryOnDisabled
    }

    // isLoading reaches only the two colour helpers here; ButtonOutlinedBox is not given it.
    val pressedColorAnimation = getPressedColorAnimation(isPressed.value, isEnabled, containerColor, isLoading)
    // Unlike the call above, isLoading comes before containerColor in this helper's arguments.
    val pressedTextColorAnimation = getPressedTextColorAnimation(isPressed.value, isEnabled, isLoading, containerColor)

    // Every argument is positional, so level sits before modifier as ButtonOutlinedBox's parameter
    // order requires.
    ButtonOutlinedBox(
        pressedColorAnimation, text, pressedTextColorAnimation,
        isEnabled, opacity, onClick, interactionSource,
        level, modifier
    )
}

@DesignSystemComponentPreview
@Composable
fun SecondaryButtonPreview() {
    DesignSystemTheme {
        // it is the Level that ButtonList supplies, and every button below uses it.
        ButtonList {
            SecondaryButton(
                text = "small",
                modifier = Modifier.height(ButtonHeight.Small),
                level = it,
                onClick = {}
            )

            SecondaryButton(
                text = "medium",
                modifier = Modifier.height(ButtonHeight.Medium),
                level = it,
                onClick = {}
            )

            SecondaryButton(
                text = "large",
                modifier = Modifier.height(ButtonHeight.Large),
                level = it,
                onClick = {}
            )


            // Both buttons in this Row get a 160.dp width so they fit next to each other.
            Row {
                SecondaryButton(
                    text = "disabledText",
                    modifier = Modifier.width(160.dp),
                    level = it,
                    isEnabled = false,
                    isLoading = false,
                    onClick = {}
                )

                SecondaryButton(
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
