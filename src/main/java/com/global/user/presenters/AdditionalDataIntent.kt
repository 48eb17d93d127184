/*
 * Intents of the additional-data form, one per action: load the account, abort, or submit the
 * fields with the date pattern.
 */
package com.global.user.presenters

import com.global.core.view.FormElement
import com.global.guacamole.mvi.MviIntent

sealed class AdditionalDataIntent : MviIntent {
    object LoadAccountIntent : AdditionalDataIntent()
    object AbortIntent : AdditionalDataIntent()
    data class SubmitIntent(val formData: HashMap<InputId, FormElement>, val pattern: String) : AdditionalDataIntent()
}
