/*
 * Maps a skip track click to the one shared skip track action, reading nothing from it.
 */
package com.global.playbar.expanded

internal object SkipTrackActionMapper :
  Function1<ExpandedPlaybarIntent.SkipTrackClicked, ExpandedPlaybarAction.SkipTrackAction> {
  override fun invoke(clicked: ExpandedPlaybarIntent.SkipTrackClicked):
      ExpandedPlaybarAction.SkipTrackAction {
    return ExpandedPlaybarAction.SkipTrackAction
  }
}
