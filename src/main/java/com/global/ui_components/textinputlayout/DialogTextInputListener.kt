package com.global.ui_components.textinputlayout

/**
 * Gets the text chosen in a field's dialog; dialogFragmentTag tells which field it was.
 */
interface DialogTextInputListener {
    fun onTextChanged(dialogFragmentTag: String?, text: String)
}
