/*
 * Puts Material's TextFieldDecorationBox directly around a BasicTextField, so none of TextField's
 * own size or padding defaults apply. BasicTextField edits the value, while the decoration box
 * draws the placeholder, icons and indicator from the same colors, state flags and interaction
 * source.
 */
package com.global.ui_components.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * A material text field without the minimum size and inner padding that TextField imposes, so it
 * fits a bar of any height: the modifier alone decides its size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldWithoutPaddingRestrictions(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    // One interaction source is shared by the field and its decoration box. The box reads focus
    // from it to pick indicator and icon colours, so both must get this same remembered instance.
    val interactionSource = remember { MutableInteractionSource() }
    // BasicTextField takes no colours of its own, so the enabled text colour is merged into the
    // style, where it overrides any colour the style sets. The cursor likewise gets the error or
    // normal cursor colour.
    val textColor = colors.textColor(enabled).value
    // The decoration box must be given the same value, enabled and singleLine as the field. Its
    // visual transformation is None, matching the field, which gets none. Its content padding is
    // zero on every side.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
            )
        }
    )
}
