/*
 * Wraps an intent-to-action resolver so that it accepts only the gender-step Next intent, and
 * throws instead of resolving any other intent type.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class GenderNextClickedResolver(private val resolver: (MviIntent) -> MviAction?) :
    (MviIntent) -> MviAction? {
    /**
     * A null result from the wrapped resolver is passed straight through.
     */
    override fun invoke(intent: MviIntent): MviAction? =
        when (intent) {
            is RegistrationIntent.GenderNextClicked -> resolver(intent)
            else -> throw Exception("Intent type ${intent::class} is trying to be resolved with ${RegistrationIntent.GenderNextClicked::class} intent resolver")
        }
}
