package com.global.user.presenters

import com.global.core.view.FormValidator

/**
 * Validates the account forms field by field; see FormValidatorRules for each field's rule.
 */
interface IUserAccountFormValidator : FormValidator<InputId>

class UserAccountFormValidator(private val rules: FormValidatorRules) : IUserAccountFormValidator {
    override fun validateInput(
        inputId: InputId,
        inputValue: String,
        optionalInput: String,
        widgetValidator: () -> Boolean
    ): FormValidator.Result = rules.validate(inputId, inputValue, optionalInput, widgetValidator)
}
