/*
 * Adapts form input widgets to one set of callbacks, so form logic can show errors, toggle
 * editability, move focus, read or write text, validate and show or hide a field without knowing
 * the widget type. The two create factories bind these lambdas to a TextInputLayout or a
 * CountryCodePhoneView, and the member functions forward to the stored lambdas.
 */
package com.global.core.view

import android.view.View
import com.global.ui_components.textinputlayout.CountryCodePhoneView
import com.global.ui_components.utils.setFocusableMode
import com.global.ui_components.utils.showKeyboard
import com.google.android.material.textfield.TextInputLayout

/**
 * Every callback has a default, so an element built without a widget does nothing, reads empty
 * text, validates as true and reports itself visible.
 */
data class FormElement(
    val onError: (String) -> Unit = {},
    val resetErrorState: () -> Unit = {},
    val setEditableMode: (Boolean) -> Unit = {},
    val requestFocus: () -> Unit = {},
    val getText: () -> String = { "" },
    val setText: (String) -> Unit = {},
    val getOptionalText: () -> String = { "" },
    val widgetValidator: () -> Boolean = { true },
    val setVisibility: (Boolean) -> Unit = {},
    val getVisibility: () -> Boolean = { true }
) {
    // Calls resolve to these member functions rather than the same-named properties, and each one
    // just invokes the stored lambda.
    fun getText() = getText.invoke()
    fun setText(value: String) = setText.invoke(value)
    fun getOptionalText() = getOptionalText.invoke()
    fun isVisible() = getVisibility.invoke()
    fun setVisible(value: Boolean) = setVisibility.invoke(value)

    companion object {

        fun create(
            inputLayout: TextInputLayout,
            getOptionalText: () -> String = { "" }
        ): FormElement {
            // The validator keeps its default here, so a text field always validates as true;
            // getText trims the text and yields an empty string when there is no EditText.
            return FormElement(
                onError = { inputLayout.error = it },
                resetErrorState = { inputLayout.error = null },
                setEditableMode = { inputLayout.setEditableMode(it) },
                requestFocus = {
                    inputLayout.editText?.let {
                        it.requestFocus()
                        it.showKeyboard()
                    }
                },
                getText = { inputLayout.editText?.text?.toString()?.trim() ?: "" },
                setText = { inputLayout.editText?.setText(it) },
                getOptionalText = getOptionalText,
                setVisibility = { visible ->
                    inputLayout.visibility = if (visible) View.VISIBLE else View.GONE
                },
                getVisibility = { inputLayout.visibility == View.VISIBLE }
            )
        }

        fun create(
            view: CountryCodePhoneView,
            getOptionalText: () -> String = { "" }
        ): FormElement {
            return FormElement(
                onError = { view.error = it },
                resetErrorState = { view.error = "" },
                setEditableMode = { view.editableMode = it },
                requestFocus = { view.requestFocusOnEditText() },
                getText = { view.phoneNumber },
                setText = { view.phoneNumber = it },
                getOptionalText = getOptionalText,
                widgetValidator = { view.isValidPhoneNumber() },
                setVisibility = { visible ->
                    view.visibility = if (visible) View.VISIBLE else View.GONE
                },
                getVisibility = { view.visibility == View.VISIBLE }
            )
        }

        private fun TextInputLayout.setEditableMode(editable: Boolean) {
            editText?.let {
                it.isEnabled = editable
                it.setFocusableMode(editable)
                // A blank field holds two spaces while read-only and is cleared when editable again
                if (it.text?.trim()?.isEmpty() == true)
                    // Only blank text is rewritten: for example, a field holding one space becomes
                    // two spaces when made read-only, while a filled field keeps its text. Because
                    // getText trims, those spaces read back as empty.
                    it.setText(if (editable) "" else "  ")
            }
        }
    }
}
