/*
 * Handles a failed social sign-in by posting two side effects: Loading(false) to end loading, then
 * an Error that holds the Gigya error's message.
 */
package com.global.account_access.ui.registration

import com.global.account_access.ui.registration.RegistrationViewModelHelpers.postSideEffect
import com.global.user.gigya.error.GigyaCustomError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class RegistrationViewModelSocialSignInError(
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (GigyaCustomError) -> Unit {
    /**
     * Neither post waits, because postSideEffect launches a viewModelScope coroutine for each side
     * effect, so this returns at once.
     */
    override fun invoke(error: GigyaCustomError) {
        postSideEffect(
            viewModelScope,
            sideEffectChannel,
            RegistrationSideEffects.Loading(false),
        )
        postSideEffect(
            viewModelScope,
            sideEffectChannel,
            RegistrationSideEffects.Error(RegistrationError.Social(error.message)),
        )
    }
}
