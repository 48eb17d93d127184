/*
 * Maps an HD button click to the one shared toggle HD action, ignoring the click's contents.
 */
package com.global.playbar.expanded

internal object ToggleHDActionMapper :
  Function1<ExpandedPlaybarIntent.HDButtonClicked, ExpandedPlaybarAction.ToggleHDAction> {

  override fun invoke(clicked: ExpandedPlaybarIntent.HDButtonClicked):
      ExpandedPlaybarAction.ToggleHDAction {
    return ExpandedPlaybarAction.ToggleHDAction
  }

}
