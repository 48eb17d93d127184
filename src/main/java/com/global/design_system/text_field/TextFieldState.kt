package com.global.design_system.text_field

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text and selection of a text field, kept by the screen (remember it) so it survives
 * recomposition. It starts with initialText and the cursor at its end.
 */
@Stable
class TextFieldState(initialText: String = "") {

    var textFieldValue: TextFieldValue by mutableStateOf(TextFieldValue(initialText, TextRange(initialText.length)))

    val text: String
        get() = textFieldValue.text

    @JvmName("updateTextFieldValue")
    fun setTextFieldValue(value: TextFieldValue) {
        textFieldValue = value
    }
}
