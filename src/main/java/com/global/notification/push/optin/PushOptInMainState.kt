/*
 * Holds the immutable state the opt-in screen renders; DEFAULT_STATE starts loading, with no
 * image, no completion message and no error.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviState

data class PushOptInMainState(
    val isLoading: Boolean,
    val imageUrl: String?,
    val completionMessage: CompletionMessage,
    val errorMessage: String?
) : MviState {
    companion object {
        val DEFAULT_STATE = PushOptInMainState(
            isLoading = true,
            imageUrl = null,
            completionMessage = CompletionMessage.NO_CHANGES,
            errorMessage = null
        )
    }
}
