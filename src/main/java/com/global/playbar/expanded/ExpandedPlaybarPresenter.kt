/*
 * Drives the expanded playbar through the shared MVI presenter base. It starts from EMPTY_STATE
 * and is given InitialIntent as its first intent. Turning intents into actions and state is left
 * to the core built by ExpandedPlaybarMviSetup, which receives every constructor dependency. The
 * presenter itself adds only a seek clamp and some shared constants.
 */
package com.global.playbar.expanded

import com.global.cast.api.CastSessionInteractor
import com.global.core.IResourceProvider
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

class ExpandedPlaybarPresenter(
  initialStreamIdentifier: StreamIdentifier<*>,
  stream: MediaStreamInteractor,
  playbarDataFactory: PlaybarDataFactory,
  analytics: PlaybarAnalytics,
  messageBus: IMessageBus,
  resourceProvider: IResourceProvider,
  schedulers: SchedulerProvider,
  playbackAnalytics: PlaybackAnalytics,
  featureFlagProvider: FeatureFlagProvider,
  playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
  getCurrentPlaybackSpeedUseCase: GetCurrentPlaybackSpeedUseCase,
  changePlaybackSpeedUseCase: ChangePlaybackSpeedUseCase,
  timeUtils: TimeUtils,
  castSessionInteractor: CastSessionInteractor
) : BaseMviPresenter<MviView<ExpandedPlaybarIntent, ExpandedPlaybarState>, ExpandedPlaybarState,
      ExpandedPlaybarIntent, ExpandedPlaybarAction>(
    defaultState = ExpandedPlaybarState.EMPTY_STATE,
    initialIntent = ExpandedPlaybarIntent.InitialIntent,
    buildCore = ExpandedPlaybarMviSetup(
      playbarDataFactory,
      initialStreamIdentifier,
      timeUtils,
      stream,
      schedulers,
      playbarStreamIdentifierProvider,
      messageBus,
      resourceProvider,
      featureFlagProvider,
      analytics,
      getCurrentPlaybackSpeedUseCase,
      castSessionInteractor,
      playbackAnalytics,
      changePlaybackSpeedUseCase
    )
  ) {

  /**
   * Returns userProgress unless restriction is on and userProgress lies past liveProgress, in
   * which case liveProgress is returned. For example, with restriction on, 120 against 90 gives 90
   * and 60 against 90 gives 60; with it off, 120 stays 120. Only the upper bound is clamped, so
   * values below zero pass through.
   */
  fun calculatePermittedProgressValue(
    shouldRestrictSeekingToSecondaryProgress: Boolean,
    userProgress: Int,
    liveProgress: Int
  ): Int {
    return if (shouldRestrictSeekingToSecondaryProgress && userProgress > liveProgress) {
      liveProgress
    } else {
      userProgress
    }
  }

  companion object {

    /**
     * Snackbar durations: the live restart message gets 6_000, against 4_000 for live resumed.
     */
    internal const val LIVE_RESUMED_SNACKBAR_DURATION = 4_000
    internal const val LIVE_RESTART_SNACKBAR_DURATION = 6_000

    /**
     * The rewind offset is negative and the forward one positive, so each moves the position its
     * own way.
     */
    internal const val STREAM_START = 0
    internal const val REWIND_SEEK_VALUE = -10
    internal const val FORWARD_SEEK_VALUE = 30
  }
}
