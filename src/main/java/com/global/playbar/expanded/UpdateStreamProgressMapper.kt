/*
 * Turns a completed slide into an update stream progress action carrying the final slider position
 * as given.
 */
package com.global.playbar.expanded

internal object UpdateStreamProgressMapper :
  Function1<ExpandedPlaybarIntent.SliderComplete, ExpandedPlaybarAction.UpdateStreamProgress> {

  override fun invoke(slide: ExpandedPlaybarIntent.SliderComplete):
      ExpandedPlaybarAction.UpdateStreamProgress {
    return ExpandedPlaybarAction.UpdateStreamProgress(slide.position)
  }

}
