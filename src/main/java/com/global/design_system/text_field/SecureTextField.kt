/*
 * Wraps the shared TextField as a password-style input whose text is masked until the user taps an
 * eye icon in the trailing slot. One remembered boolean drives both the icon image and the visual
 * transformation, so a tap flips both on the next recomposition. The trailing slot also shows a
 * validation icon in the VALID and ERROR states. The toggle is left out when the field is DISABLED
 * or in REVIEW.
 */
package com.global.design_system.text_field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

@Composable
fun SecureTextField(
    modifier: Modifier = Modifier,
    state: State = State.INACTIVE,
    label: String = "",
    textFieldState: TextFieldState,
    onValueChanged: ((String) -> Unit)? = null,
    description: String? = null,
    fillMaxWidth: Boolean = true,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onFocus: ((FocusState) -> Unit)? = {}
) {
    // Survives recomposition and starts false, so the text is masked when the field first appears.
    val showPassword = remember { mutableStateOf(false) }
    // iconResource may be null; both the validation-icon check and the toggle's start padding
    // depend on that.
    val (iconResource, color) = getResourcesByState(state)
    val trailingIcon = @Composable {
        // In DISABLED or REVIEW the slot emits nothing, so the text stays masked with no way to
        // reveal it.
        if (state != State.DISABLED && state != State.REVIEW) {
            when (showPassword.value) {
                // While the text is shown, the visible_off drawable is used; while masked,
                // visible_on.
                true -> painterResource(id = R.drawable.visible_off)
                false -> painterResource(id = R.drawable.visible_on)
            }.let {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both conditions must hold: a non-null icon in any other state is not drawn.
                    if ((state == State.VALID || state == State.ERROR) && iconResource != null) {
                        ValidationIcon(iconResource, color)
                    }
                    Icon(
                        modifier = Modifier
                            .padding(
                                start = if (iconResource != null) 8.dp else 30.dp
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                showPassword.value = !showPassword.value
                            },
                        painter = it,
                        contentDescription = "Visibility",
                        tint = DesignSystem.color.textPrimary
                    )
                }
            }
        }
    }

    TextField(
        modifier = modifier,
        input = Input.SECURE,
        state = state,
        label = label,
        textFieldState = textFieldState,
        onTextChanged = onValueChanged,
        description = description,
        fillMaxWidth = fillMaxWidth,
        singleLine = singleLine,
        keyboardType = keyboardType,
        trailingIcon = trailingIcon,
        visualTransformation = when (showPassword.value) {
            true -> VisualTransformation.None
            false -> PasswordVisualTransformation()
        },
        onFocus = onFocus ?: {}
    )
}
