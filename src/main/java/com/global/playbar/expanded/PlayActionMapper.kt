/*
 * Turns a play click into a play action that carries the click's current position unchanged.
 */
package com.global.playbar.expanded

internal object PlayActionMapper :
  Function1<ExpandedPlaybarIntent.PlayClicked, ExpandedPlaybarAction.PlayAction> {

  override fun invoke(action: ExpandedPlaybarIntent.PlayClicked): ExpandedPlaybarAction.PlayAction {
    return ExpandedPlaybarAction.PlayAction(action.currentPosition)
  }

}
