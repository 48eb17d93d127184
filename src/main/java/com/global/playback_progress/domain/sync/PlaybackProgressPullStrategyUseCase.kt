package com.global.playback_progress.domain.sync

import com.global.event_sync.domain.PullStrategyUseCase
import com.global.playback_progress.domain.EpisodePositionsRepository
import io.reactivex.rxjava3.core.Single

/**
 * Pulls all progress again when no position is stored (a new install or cleared data), else only
 * what came after the last sync.
 */
class PlaybackProgressPullStrategyUseCase(
    private val episodePositionsRepository: EpisodePositionsRepository
) : PullStrategyUseCase {

    override fun invoke(lastSyncKey: String): Single<String> =
        episodePositionsRepository.hasPositions().map { hasPositions -> if (hasPositions) lastSyncKey else "" }
}
