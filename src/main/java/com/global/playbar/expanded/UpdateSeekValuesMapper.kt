/*
 * Turns a slider change into an update seek values action carrying the slider position as given.
 */
package com.global.playbar.expanded

internal object UpdateSeekValuesMapper :
  Function1<ExpandedPlaybarIntent.SliderChanged, ExpandedPlaybarAction.UpdateSeekValues> {

  override fun invoke(slide: ExpandedPlaybarIntent.SliderChanged):
      ExpandedPlaybarAction.UpdateSeekValues {
    return ExpandedPlaybarAction.UpdateSeekValues(slide.position)
  }

}
