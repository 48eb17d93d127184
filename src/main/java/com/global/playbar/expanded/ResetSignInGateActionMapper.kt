/*
 * Maps a sign-in gate opened intent to the one shared reset sign-in gate action, reading nothing
 * from it.
 */
package com.global.playbar.expanded

internal object ResetSignInGateActionMapper : Function1<ExpandedPlaybarIntent.SignInGateOpened,
    ExpandedPlaybarAction.ResetSignInGateAction> {

  override fun invoke(
    opened: ExpandedPlaybarIntent.SignInGateOpened
  ): ExpandedPlaybarAction.ResetSignInGateAction {
    return ExpandedPlaybarAction.ResetSignInGateAction
  }

}
