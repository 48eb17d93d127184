/*
 * Maps any collapse button click to the single shared close playbar action; the intent's contents
 * are ignored.
 */
package com.global.playbar.expanded

internal object ClosePlaybarActionMapper :
  Function1<ExpandedPlaybarIntent.CollapseButtonClicked, ExpandedPlaybarAction.ClosePlaybarAction> {

  override fun invoke(clicked: ExpandedPlaybarIntent.CollapseButtonClicked):
      ExpandedPlaybarAction.ClosePlaybarAction {
    return ExpandedPlaybarAction.ClosePlaybarAction
  }

}
