package com.global.core.view

/**
 * Interface for form validation
 */
interface FormValidator<T: Enum<T>> {

    /**
     * Simple result object to communicate the validity of a single field
     */
    data class Result(val valid: Boolean, val errorMessage: String){
        companion object {
            val SUCCESS = Result(true, "")
            fun error(errorMessage: String) = Result(false, errorMessage)
        }
    }

    /**
     * Validate a form field
     * @param inputId The id of the input
     * @param inputValue The inputs text value
     * @param optionalInput Optionally, a second field can be included in the validation
     * @param widgetValidator Optionally, the widgets custom logic can be validated
     */
    fun validateInput(inputId: T,
                      inputValue: String,
                      optionalInput: String = "",
                      widgetValidator: () -> Boolean = { true }): Result

    /**
     * Returns true only when no visible field fails; an empty map yields true.
     */
    fun validate(formData: HashMap<T, FormElement>): Boolean {

        // Every field is validated, hidden ones included, before visibility is considered.
        val results: List<Pair<FormElement, Result>> =
                formData.map { it.value to validateInput(it.key, it.value.getText(), it.value.getOptionalText(), it.value.widgetValidator) }

        // Hidden fields never block the form, even when their result is invalid.
        val errors = results.filter { it.first.isVisible() && !it.second.valid }

        // Every failing visible field gets its own error, not just the first.
        errors.forEach {
            it.first.onError(it.second.errorMessage)
        }

        return errors.isEmpty()
    }
}
