/*
 * Maps a back-to-live click to the one shared resume live action; the click's contents are
 * ignored.
 */
package com.global.playbar.expanded

internal object ResumeLiveActionMapper :
  Function1<ExpandedPlaybarIntent.BackToLiveClicked, ExpandedPlaybarAction.ResumeLiveAction> {
  override fun invoke(
    clicked: ExpandedPlaybarIntent.BackToLiveClicked
  ): ExpandedPlaybarAction.ResumeLiveAction {
    return ExpandedPlaybarAction.ResumeLiveAction
  }
}
