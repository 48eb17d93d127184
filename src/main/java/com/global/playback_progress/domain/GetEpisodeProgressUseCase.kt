package com.global.playback_progress.domain

import io.reactivex.rxjava3.core.Observable

/**
 * The progress of an episode: its stored position, or none listened yet. durationMs is used when
 * the stored duration is unknown.
 */
class GetEpisodeProgressUseCase(private val episodePositionsRepository: EpisodePositionsRepository) {

    operator fun invoke(episodeId: String, durationMs: Long): Observable<EpisodePosition> =
        episodePositionsRepository.getEpisodePositionObservable(episodeId)
            .map { stored ->
                stored.map { if (it.durationMs > 0) it else it.copy(durationMs = durationMs) }
                    .orElse(EpisodePosition(episodeId = episodeId, durationMs = durationMs))
            }
}
