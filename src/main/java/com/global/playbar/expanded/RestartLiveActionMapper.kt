/*
 * Turns a live restart click into a restart live action, copying its isInLiveRestart flag as
 * given.
 */
package com.global.playbar.expanded

internal object RestartLiveActionMapper :
  Function1<ExpandedPlaybarIntent.LiveRestartClicked, ExpandedPlaybarAction.RestartLiveAction> {

  override fun invoke(action: ExpandedPlaybarIntent.LiveRestartClicked):
      ExpandedPlaybarAction.RestartLiveAction {
    return ExpandedPlaybarAction.RestartLiveAction(action.isInLiveRestart)
  }

}
