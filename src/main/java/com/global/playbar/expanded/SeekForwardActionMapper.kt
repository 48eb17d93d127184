/*
 * Maps a seek forward click to the one shared seek forward action; unlike seeking backward, no
 * position is carried.
 */
package com.global.playbar.expanded

internal object SeekForwardActionMapper :
  Function1<ExpandedPlaybarIntent.SeekForwardClicked, ExpandedPlaybarAction.SeekForwardAction> {

  override fun invoke(clicked: ExpandedPlaybarIntent.SeekForwardClicked):
      ExpandedPlaybarAction.SeekForwardAction {
    return ExpandedPlaybarAction.SeekForwardAction
  }

}
