package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvi.MviState

/**
 * The additional-data form: the account as loaded (null until it arrives) and whether a load or
 * submit is running.
 */
data class AdditionalDataState(
    val loading: Boolean,
    val account: UserAccountDetails?
) : MviState {
    companion object {
        val DEFAULT_STATE = AdditionalDataState(loading = true, account = null)
    }
}
