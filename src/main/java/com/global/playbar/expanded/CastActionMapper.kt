/*
 * Converts a cast button click intent into a cast action, carrying over its isEnabled flag
 * unchanged.
 */
package com.global.playbar.expanded

internal object CastActionMapper :
  Function1<ExpandedPlaybarIntent.CastButtonClicked, ExpandedPlaybarAction.CastAction> {

  override fun invoke(action: ExpandedPlaybarIntent.CastButtonClicked):
      ExpandedPlaybarAction.CastAction {
    return ExpandedPlaybarAction.CastAction(action.isEnabled)
  }

}
