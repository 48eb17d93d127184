/*
 * Wraps the general text field overload for plain text input. It looks up an icon resource and a
 * color for the given state, builds a trailing validation icon only when the state is VALID or
 * ERROR, and forwards every other argument unchanged with input fixed to Input.TEXT.
 */
package com.global.design_system.text_field

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun TextField(
    modifier: Modifier = Modifier,
    state: State = State.INACTIVE,
    label: String = "",
    textFieldState: TextFieldState,
    onValueChanged: ((String) -> Unit)? = null,
    description: String? = null,
    fillMaxWidth: Boolean = true,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onFocus: (FocusState) -> Unit = {},
) {
    val (validationIconResource, color) = getResourcesByState(state = state)
    // For any other state the trailing slot is null, so no icon lambda is passed. Even for VALID
    // or ERROR, the lambda draws nothing when the state lookup returns no icon resource.
    val trailingIcon: (@Composable () -> Unit)? =
        if (state == State.VALID || state == State.ERROR) {
            {
                validationIconResource?.let {
                    ValidationIcon(
                        icon = validationIconResource,
                        color = color,
                        size = 40.dp
                    )
                }
            }
        } else null

    // Named arguments select the overload that takes input and onTextChanged; onValueChanged is
    // passed on as onTextChanged.
    TextField(
        modifier = modifier,
        input = Input.TEXT,
        state = state,
        label = label,
        textFieldState = textFieldState,
        onTextChanged = onValueChanged,
        description = description,
        fillMaxWidth = fillMaxWidth,
        singleLine = singleLine,
        keyboardType = keyboardType,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        onFocus = onFocus
    )
}
