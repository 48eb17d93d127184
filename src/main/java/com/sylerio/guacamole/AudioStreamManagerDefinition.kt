/*
 * Builds the AudioStreamManager from two listeners looked up in the scope: the in-audio ads
 * manager, then the playback stream manager.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.InAudioStreamAdsManager
import com.global.corecontracts.playback.AudioStreamListener
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.playback.PlaybackStreamManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioStreamManagerDefinition : Function2<Scope, ParametersHolder, AudioStreamManager> {
  /**
   * Impl calls its listeners in list order on start, stop and each status change, so the ads
   * manager hears of each event before the playback stream manager.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): AudioStreamManager = AudioStreamManager.Impl(listOf<AudioStreamListener>(
      scope.`get`(InAudioStreamAdsManager::class, null, null), scope.`get`(PlaybackStreamManager::class, null,
      null)))
}
