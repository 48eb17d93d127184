package com.global.core.view

/**
 * A screen with a form: its fields by id, its title and the toolbar that switches edit mode.
 */
interface FormView<T> {
    val formData: HashMap<T, FormElement>

    var title: String

    /**
     * Null when the screen has no toolbar of its own.
     */
    val toolbar: FormViewToolbar?
}

/**
 * The toolbar of a form: it shows the form as editable (save/cancel) or read-only (edit).
 */
interface FormViewToolbar {
    fun setEditableMode(editable: Boolean)
}

/**
 * Clears the error shown on every field of the form.
 */
fun <T> Map<T, FormElement>.resetErrorState() {
    values.forEach { it.resetErrorState() }
}
