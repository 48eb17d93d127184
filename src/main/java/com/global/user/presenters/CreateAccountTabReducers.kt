/*
 * Builds the create-account tab's state changes: one stores the reasons, one stores the three
 * links at once, and one returns the state unchanged.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link

object CreateAccountTabReducers {
    fun onReasonsReadyReducer(reasons: List<String>): (CreateAccountTabState) -> CreateAccountTabState =
        { it.copy(reasons = reasons) }

    fun linksReducer(termsLink: String, policyLink: String, whyToRegisterLink: Link): (CreateAccountTabState) -> CreateAccountTabState =
        { it.copy(termsLink = termsLink, policyLink = policyLink, whyToRegisterLink = whyToRegisterLink) }

    fun dummyReducer(): (CreateAccountTabState) -> CreateAccountTabState = { it }
}
