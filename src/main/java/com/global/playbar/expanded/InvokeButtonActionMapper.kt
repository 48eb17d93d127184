/*
 * Turns an action button click into an invoke button action, passing the clicked button's
 * actionType through untouched.
 */
package com.global.playbar.expanded

internal object InvokeButtonActionMapper :
  Function1<ExpandedPlaybarIntent.ActionButtonClicked, ExpandedPlaybarAction.InvokeButtonAction> {

  override fun invoke(action: ExpandedPlaybarIntent.ActionButtonClicked):
      ExpandedPlaybarAction.InvokeButtonAction {
    return ExpandedPlaybarAction.InvokeButtonAction(action.actionType)
  }

}
