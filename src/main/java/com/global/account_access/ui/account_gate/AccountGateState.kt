/*
 * Holds the account gate screen's immutable state, which reducers replace through copy.
 */
package com.global.account_access.ui.account_gate

import com.global.guacamole.data.account_gate.BackgroundSize
import com.global.guacamole.mvi3.MviState

/**
 * Every field has a default, so AccountGateState() starts with empty links and default background
 * sizes.
 */
data class AccountGateState(
    val termsUse: String = "",
    val privacyPolicy: String = "",
    val resetPasswordLink: String = "",
    val backgroundImageMedium: BackgroundSize.Medium = BackgroundSize.Medium(),
    val backgroundImageCompact: BackgroundSize.Compact = BackgroundSize.Compact()
) : MviState
