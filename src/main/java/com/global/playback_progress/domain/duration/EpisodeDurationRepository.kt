/*
 * Gives an episode's duration in milliseconds, looked up by episode id.
 */
package com.global.playback_progress.domain.duration

import io.reactivex.rxjava3.core.Single

interface EpisodeDurationRepository {

    fun getDurationMs(episodeId: String): Single<Long>
}
