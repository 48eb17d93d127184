/*
 * Turns a playback speed selection into an update playback speed action holding the newly selected
 * speed, unchanged.
 */
package com.global.playbar.expanded

internal object UpdatePlaybackSpeedMapper :
  Function1<ExpandedPlaybarIntent.PlaybackSpeedSelected, ExpandedPlaybarAction.UpdatePlaybackSpeed> {

  override fun invoke(
    action: ExpandedPlaybarIntent.PlaybackSpeedSelected
  ): ExpandedPlaybarAction.UpdatePlaybackSpeed {
    return ExpandedPlaybarAction.UpdatePlaybackSpeed(action.newPlaybackSpeed)
  }

}
