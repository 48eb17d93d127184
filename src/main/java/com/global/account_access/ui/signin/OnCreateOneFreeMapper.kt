/*
 * Builds a new create-one-free action that copies across only the intent's origin screen field.
 */
package com.global.account_access.ui.signin

internal object OnCreateOneFreeMapper : (SignInIntent.OnCreateOneFreeIntent) -> SignInAction.OnCreateOneFreeAction {
    override fun invoke(intent: SignInIntent.OnCreateOneFreeIntent): SignInAction.OnCreateOneFreeAction =
        SignInAction.OnCreateOneFreeAction(intent.originScreen)
}
