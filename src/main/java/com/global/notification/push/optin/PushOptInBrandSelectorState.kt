/*
 * Holds the immutable state of the brand opt-in selector, which reducers such as the fetch-success
 * one replace with updated copies.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviState

data class PushOptInBrandSelectorState(
    val isLoading: Boolean,
    val brandList: List<BrandSelectorListItem>?,
    val processCompleted: Boolean = false,
    val completionMessage: CompletionMessage,
    val errorMessage: String?
) : MviState {
    companion object {
        /**
         * Starting state: still loading, with no list yet and no error.
         */
        val DEFAULT_STATE =
            PushOptInBrandSelectorState(
                isLoading = true,
                brandList = null,
                completionMessage = CompletionMessage.NO_CHANGES,
                errorMessage = null
            )
    }
}
