/*
 * Turns a seek backward click into a seek backward action, passing its current position through
 * unchanged.
 */
package com.global.playbar.expanded

internal object SeekBackwardActionMapper :
  Function1<ExpandedPlaybarIntent.SeekBackwardClicked, ExpandedPlaybarAction.SeekBackwardAction> {

  override fun invoke(action: ExpandedPlaybarIntent.SeekBackwardClicked):
      ExpandedPlaybarAction.SeekBackwardAction {
    return ExpandedPlaybarAction.SeekBackwardAction(action.currentPosition)
  }

}
