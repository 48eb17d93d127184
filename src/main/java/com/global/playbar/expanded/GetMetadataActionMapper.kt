/*
 * Maps the initial intent to the one shared metadata request action; nothing from the intent is
 * read.
 */
package com.global.playbar.expanded

internal object GetMetadataActionMapper :
  Function1<ExpandedPlaybarIntent.InitialIntent, ExpandedPlaybarAction.GetMetadataAction> {

  override fun invoke(
    intent: ExpandedPlaybarIntent.InitialIntent
  ): ExpandedPlaybarAction.GetMetadataAction {
    return ExpandedPlaybarAction.GetMetadataAction
  }
}
