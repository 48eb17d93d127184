/*
 * A no-argument callback: invoke and invokePostNavigate both post one Navigate side effect, to the
 * ADDITIONAL_DATA route at RegistrationProgress.MAX, through postSideEffect with the held
 * coroutine scope and side-effect channel.
 */
package com.global.account_access.ui.registration

import com.global.account_access.ui.registration.RegistrationViewModelHelpers.postSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class RegistrationViewModelSocialSignInPostNavigate(
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : () -> Unit {
    override fun invoke() = invokePostNavigate()

    fun invokePostNavigate() {
        postSideEffect(
            viewModelScope,
            sideEffectChannel,
            RegistrationSideEffects.Navigate(
                RegistrationRoute.ADDITIONAL_DATA,
                RegistrationProgress.MAX,
            ),
        )
    }
}
