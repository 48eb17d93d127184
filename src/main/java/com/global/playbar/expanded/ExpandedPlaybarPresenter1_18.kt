package com.global.playbar.expanded

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal object ExpandedPlaybarPresenter1_18 : (ExpandedPlaybarAction.ResetSignInGateAction) -> ((ExpandedPlaybarState) -> ExpandedPlaybarState) {
    override fun invoke(it: ExpandedPlaybarAction.ResetSignInGateAction) = ExpandedPlaybarReducers.showSignInGateReducer(false)
}
