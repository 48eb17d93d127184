/*
 * Actions of the additional-data form: load the account, abort, or submit the form's fields with
 * their date pattern.
 */
package com.global.user.presenters

import com.global.core.view.FormElement
import com.global.guacamole.mvi.MviAction

sealed class AdditionalDataAction : MviAction {
    object LoadAccountAction : AdditionalDataAction()
    object AbortAction : AdditionalDataAction()
    data class SubmitAction(val dateFormatPattern: String, val formData: HashMap<InputId, FormElement>) : AdditionalDataAction()
}
