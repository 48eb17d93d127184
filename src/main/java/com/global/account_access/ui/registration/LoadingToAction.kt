/*
 * Maps a loading intent to a loading action with the same visibility flag.
 */
package com.global.account_access.ui.registration

internal object LoadingToAction : (RegistrationIntent.Loading) -> RegistrationAction.Loading{
    override fun invoke(intent: RegistrationIntent.Loading) = RegistrationAction.Loading(isVisible = intent.isVisible)
}
