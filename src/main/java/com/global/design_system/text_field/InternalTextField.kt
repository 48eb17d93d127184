/*
 * Renders a design-system text field: Compose's BasicTextField with a Material decoration box,
 * plus an optional description line underneath. A State value sets the indicator colour through
 * getResourcesByState, the text colour through getFontColorByState, and whether the field is
 * enabled. Input.DROPDOWN makes the field read-only. The text lives in the caller's
 * TextFieldState: the field reads its textFieldValue and writes it back on every edit. One
 * MutableInteractionSource reports focus to the indicator line, the decoration box and the label
 * styling.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.global.design_system.text_field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextFieldDefaults.indicatorLine
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem

/**
 * Puts a collapsed selection at the end of the string, so "abc" gets TextRange(3, 3) and the
 * cursor sits after the last character.
 */
internal fun String.toTextFieldValue() = TextFieldValue(this, TextRange(this.length))

@Composable
fun TextField(
    modifier: Modifier = Modifier,
    input: Input = Input.TEXT,
    state: State = State.INACTIVE,
    label: String = "",
    textFieldState: TextFieldState,
    onTextChanged: ((String) -> Unit)? = null,
    description: String? = null,
    fillMaxWidth: Boolean = true,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onFocus: (FocusState) -> Unit = {}
) {

    // remember keeps this source across recompositions. BasicTextField, indicatorLine and the
    // decoration box all take this one instance, so they all see the same focus state.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Only the colour half of the pair is used here. It fills the focused, unfocused and disabled
    // indicator slots alike, so the underline colour depends on state alone, not on focus.
    val indicatorColor = getResourcesByState(state).second
    val colors = TextFieldDefaults.textFieldColors(
        textColor = DesignSystem.color.textPrimary,
        focusedIndicatorColor = indicatorColor,
        unfocusedIndicatorColor = indicatorColor,
        disabledIndicatorColor = indicatorColor,
        focusedLabelColor = DesignSystem.color.textPrimary,
        unfocusedLabelColor = DesignSystem.color.textPrimary,
    )

    val textStyle = DesignSystem.font.systemTextMRegular
        .merge(TextStyle(color = getFontColorByState(state)))
    // Both DISABLED and REVIEW turn editing off. REVIEW also gets a transparent indicator from
    // getResourcesByState, so its underline is not visible.
    val enabled =
        (state != State.DISABLED && state != State.REVIEW)
    // A dropdown field can still be focused and its text selected, but typing cannot change it.
    val readonly = input == Input.DROPDOWN
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = keyboardType
    )

    //==================================Render======================================================

    Column(
        modifier = if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // In onValueChange, the text comparison runs before the stored value is replaced, so it
        // compares against the old text. A selection-only change, such as moving the cursor, is
        // still stored but does not call onTextChanged. The caller's modifier goes on the text
        // field itself, not on the surrounding Column. The label switches to XS bold in
        // textSecondary while the field is focused or holds any text, and otherwise uses M regular
        // in textPrimary.
        BasicTextField(
            value = textFieldState.textFieldValue,
            onValueChange = {
                if (textFieldState.textFieldValue.text != it.text) {
                    onTextChanged?.invoke(it.text)
                }
                textFieldState.textFieldValue = it
            },
            modifier = modifier
                .fillMaxWidth()
                .indicatorLine(true, false, interactionSource, colors, 2.dp, 2.dp)
                .onFocusChanged { onFocus(it) },
            enabled = enabled,
            readOnly = readonly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(DesignSystem.color.textPrimary),
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = textFieldState.textFieldValue.text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = false,
                    label = {
                        val textFilling = textFieldState.textFieldValue.text.isNotEmpty() ||
                                (readonly && textFieldState.textFieldValue.text.isNotBlank())
                        val labelStyle = if (isFocused || textFilling)
                            DesignSystem.font.systemTextXSBold else DesignSystem.font.systemTextMRegular
                        val labelColor = if (isFocused || textFilling)
                            DesignSystem.color.textSecondary else DesignSystem.color.textPrimary

                        Text(text = label, color = labelColor, style = labelStyle)
                    },
                    trailingIcon = trailingIcon,
                    colors = colors,
                    contentPadding = TextFieldDefaults.textFieldWithLabelPadding(
                        start = 0.dp, end = 0.dp, bottom = 5.dp
                    )
                )
            }
        )

        // The row appears only when description is non-null. An empty string still draws a row
        // with its 32.dp minimum height and 8.dp vertical padding.
        description?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 32.dp)
                    .padding(
                        top = 8.dp, bottom = 8.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = it, color = DesignSystem.color.textSecondary,
                    style = DesignSystem.font.systemTextXSRegular,
                )
            }
        }
    }
}

/**
 * Returns an optional drawable id paired with an indicator colour. Only VALID and ERROR carry a
 * drawable (valid or invalid), coloured success or critical. INACTIVE and DISABLED share
 * borderDefault, and ACTIVE uses interactivePrimaryDefault.
 */
@Composable
fun getResourcesByState(state: State): Pair<Int?, Color> {
    return when (state) {
        State.INACTIVE,
        State.DISABLED, -> Pair(null, DesignSystem.color.borderDefault)

        State.ACTIVE -> Pair(null, DesignSystem.color.interactivePrimaryDefault)
        State.VALID -> Pair(
            R.drawable.valid,
            DesignSystem.color.interactiveSuccessDefault
        )

        State.ERROR -> Pair(
            R.drawable.invalid,
            DesignSystem.color.interactiveCriticalDefault
        )

        State.REVIEW -> Pair(
            null,
            Color.Transparent
        )
    }
}

/**
 * icon must be a drawable resource id, for example a non-null first value from
 * getResourcesByState. The icon is tinted with color, drawn as a size-by-size square, and offset
 * from the start by startPadding.
 */
@Composable
fun ValidationIcon(icon: Int, color: Color, startPadding: Dp = 8.dp, size: Dp = 20.dp) {
    Icon(
        painter = painterResource(icon),
        contentDescription = "Visibility",
        modifier = Modifier
            .padding(start = startPadding, end = 0.dp)
            .size(size)
            .clickable(false) {},
        tint = color,
    )
}

/**
 * DISABLED and REVIEW draw their text in textDisabled, matching the states that turn editing off
 * in TextField. Every other state uses textPrimary.
 */
@Composable
fun getFontColorByState(state: State): Color {
    return when (state) {
        State.DISABLED,
        State.REVIEW -> DesignSystem.color.textDisabled

        else -> DesignSystem.color.textPrimary
    }
}
