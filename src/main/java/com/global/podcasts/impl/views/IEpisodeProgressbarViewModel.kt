/*
 * Per-episode progress source: bind registers a callback and starts a load, and the getters read
 * the latest stored values.
 */
package com.global.podcasts.impl.views

import com.global.guacamole.playback.EpisodePositionProgress

interface IEpisodeProgressbarViewModel {
    fun bind(episodeId: String, episodePositionProgress: (EpisodePositionProgress) -> Unit, episodeDurationMs: Long)
    fun detach()
    fun getProgressState(episodeId: String): Int
    fun disposeEpisode(episodeId: String)
    fun getRemainingPlaytime(episodeId: String): Long
}
