/*
 * Maps every reset action, whatever it holds, to showSignInGateReducer called with false.
 */
package com.global.playbar.expanded

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal object ResetSignInGateReducer : (ExpandedPlaybarAction.ResetSignInGateAction) -> ((ExpandedPlaybarState) -> ExpandedPlaybarState) {
    override fun invoke(it: ExpandedPlaybarAction.ResetSignInGateAction) = ExpandedPlaybarReducers.showSignInGateReducer(false)
}
