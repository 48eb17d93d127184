/*
 * Maps every load-page intent to the one shared load-page action, ignoring the intent's contents.
 */
package com.global.account_access.ui.signin

internal object LoadPageMapper : (SignInIntent.LoadPageIntent) -> SignInAction.LoadPageAction {
    override fun invoke(intent: SignInIntent.LoadPageIntent) = SignInAction.LoadPageAction
}
