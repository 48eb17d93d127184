/*
 * Fetches episode durations from the network and unwraps the reply to milliseconds.
 */
package com.global.playback_progress.platform

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.playback_progress.domain.duration.EpisodeDurationRepository
import io.reactivex.rxjava3.core.Single

class NetworkEpisodeDurationRepository(bffApiFactory: BffApiFactory) : EpisodeDurationRepository {

    /**
     * The Retrofit service is created on first use, not at construction.
     */
    private val api: EpisodeDurationApi by lazy { bffApiFactory.create(EpisodeDurationApi::class.java) }

    /**
     * Unwraps the DTO to its durationMs field.
     */
    override fun getDurationMs(episodeId: String): Single<Long> = api.duration(episodeId).map { it.durationMs }
}
