/*
 * Maps a sleep timer click to the one shared sleep timer action; nothing is read from the click.
 */
package com.global.playbar.expanded

internal object SleepTimerActionMapper :
  Function1<ExpandedPlaybarIntent.SleepTimerClicked, ExpandedPlaybarAction.SleepTimerAction> {

  override fun invoke(clicked: ExpandedPlaybarIntent.SleepTimerClicked):
      ExpandedPlaybarAction.SleepTimerAction {
    return ExpandedPlaybarAction.SleepTimerAction
  }

}
