/*
 * Clears the loading indicator when it is called; the social sign-in helper passes it as the
 * onCancel callback.
 */
package com.global.account_access.ui.registration

import com.global.account_access.ui.registration.RegistrationViewModelHelpers.postSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class RegistrationViewModelSocialSignInLoading(
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : () -> Unit {
    /**
     * The callback invocation only delegates, so invokeLoading can also be called directly with
     * the same effect.
     */
    override fun invoke() = invokeLoading()

    /**
     * Posts Loading(false), so the loading indicator is cleared whenever this callback fires.
     */
    fun invokeLoading() {
        postSideEffect(
            viewModelScope,
            sideEffectChannel,
            RegistrationSideEffects.Loading(false),
        )
    }
}
