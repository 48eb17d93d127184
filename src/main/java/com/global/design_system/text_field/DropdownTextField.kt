/*
 * Shows a dropdown picker made from the design-system TextField inside a Material
 * ExposedDropdownMenuBox, and keeps the shared TextFieldState's text set to one of the offered
 * options. On each composition the current text is matched against the option list. The field
 * value is then reset to the match, to an empty value, or to the first option. A remembered
 * boolean drives both the arrow's rotation and whether the menu is open, and clicking an item
 * writes that option into the state and closes the menu.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.global.design_system.text_field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem

@Composable
fun DropdownTextField(
    modifier: Modifier = Modifier,
    state: State = State.INACTIVE,
    options: List<String>,
    textFieldState: TextFieldState,
    label: String = "",
    description: String? = null,
    fillMaxWidth: Boolean = true,
    expanded: Boolean = false,
    allowEmpty: Boolean = true,
    defaultEmpty: Boolean = false,
    onFocus: (FocusState) -> Unit = {},
    onTextChanged: ((String) -> Unit)? = null,
) {
    // With allowEmpty, an empty entry is offered before the given options
    val internalOptionsList = if (allowEmpty) {
        listOf("") + options
    } else {
        options
    }
    // The expanded parameter only seeds the first value, because remember without keys keeps this
    // state even when the parameter changes later.
    val isExpanded = remember { mutableStateOf(expanded) }

    // Matching is by exact string equality, so a text such as "a" does not match an option "A".
    val selectedOptionText = internalOptionsList.find { it == textFieldState.text }
    val textFieldValue = when {
        selectedOptionText != null -> {
            selectedOptionText.toTextFieldValue()
        }
        defaultEmpty -> {
            "".toTextFieldValue()
        }
        else -> {
            // With allowEmpty the first entry is "", so unmatched text is cleared; without it,
            // options ["A","B"] turn unmatched text into "A". An empty list gives null, which
            // orEmpty turns into "".
            internalOptionsList.elementAtOrNull(0).orEmpty().toTextFieldValue()

        }
    }
    // This runs on every recomposition, so text not in the list is overwritten before the
    // TextField is drawn.
    textFieldState.setTextFieldValue(textFieldValue)

    val (iconResource, tintColor) = getResourcesByState(state)

    val trailingIcon: @Composable (() -> Unit) = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            if (iconResource != null) {
                ValidationIcon(icon = iconResource, color = tintColor)
            }
            if (state != State.DISABLED && state != State.REVIEW) {
                // The arrow gets 30 dp of start padding when no validation icon sits before it,
                // and 8 dp when one does.
                val padding = if (iconResource != null) 8 else 30
                Icon(
                    modifier = Modifier
                        .padding(start = padding.dp)
                        .rotate(if (isExpanded.value) 180f else 360f),
                    painter = painterResource(id = R.drawable.dropdown_arrow),
                    contentDescription = "Dropdown",
                    tint = DesignSystem.color.textPrimary
                )
            }
        }
    }

    // The requested value is ignored and the current state is toggled instead.
    val onExpandedChange: (Boolean) -> Unit = remember(isExpanded) {
        { _: Boolean -> isExpanded.value = !isExpanded.value }
    }

    ExposedDropdownMenuBox(
        expanded = isExpanded.value,
        onExpandedChange = onExpandedChange
    ) {
        TextField(
            modifier = modifier,
            fillMaxWidth = fillMaxWidth,
            input = Input.DROPDOWN,
            state = state,
            label = label,
            textFieldState = textFieldState,
            onTextChanged = onTextChanged,
            description = description,
            trailingIcon = trailingIcon,
            onFocus = onFocus,
        )

        // In DISABLED or REVIEW the menu stays closed even when isExpanded is true.
        ExposedDropdownMenu(
            expanded = state != State.DISABLED && state != State.REVIEW && isExpanded.value,
            onDismissRequest = remember(isExpanded) { { isExpanded.value = false } }
        ) {
            internalOptionsList.forEach { option ->
                DropdownMenuItem(
                    content = { Text(option) },
                    onClick = remember(textFieldState, option, isExpanded) {
                        {
                            textFieldState.setTextFieldValue(option.toTextFieldValue())
                            isExpanded.value = false
                        }
                    }
                )
            }
        }
    }
}
