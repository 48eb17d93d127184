package com.global.playback_progress.platform

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EpisodeDurationApi {

    /**
     * The duration of an episode (podcast or catch-up) by its id.
     */
    @GET("episodes/{episode_id}/duration")
    fun duration(@Path("episode_id") episodeId: String): Single<EpisodeDurationDto>
}

data class EpisodeDurationDto(@SerializedName("duration_ms") val durationMs: Long)
