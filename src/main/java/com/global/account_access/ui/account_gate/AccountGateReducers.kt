/*
 * Builds a function that takes an AccountGateState and returns a copy holding the given legal
 * links, reset-password link and both background sizes.
 */
package com.global.account_access.ui.account_gate

import com.global.guacamole.data.account_gate.BackgroundSize

object AccountGateReducers {
    /**
     * Omitting termsUse or privacyPolicy writes empty strings over earlier values; it does not
     * keep them.
     */
    fun getGlobalConfigLinks(
        termsUse: String = "",
        privacyPolicy: String = "",
        resetPasswordLink: String,
        backgroundImageMedium: BackgroundSize.Medium,
        backgroundImageCompact: BackgroundSize.Compact
    ): (AccountGateState) -> AccountGateState = {
        it.copy(
            termsUse = termsUse,
            privacyPolicy = privacyPolicy,
            resetPasswordLink = resetPasswordLink,
            backgroundImageMedium = backgroundImageMedium,
            backgroundImageCompact = backgroundImageCompact
        )
    }
}
