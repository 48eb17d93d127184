package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails

/**
 * Reducers of the additional-data form; the account is kept once loaded.
 */
object AdditionalDataReducers {
    fun loading(): (AdditionalDataState) -> AdditionalDataState = { it.copy(loading = true) }

    fun empty(): (AdditionalDataState) -> AdditionalDataState = { it.copy(loading = false) }

    fun onAccountReady(account: UserAccountDetails): (AdditionalDataState) -> AdditionalDataState =
        { it.copy(loading = false, account = account) }
}
