/*
 * Merges remote progress events into local storage one content at a time, in sequence. Newer
 * stored data blocks an event, and a missing duration comes from the event, then the stored row,
 * then the network.
 */
package com.global.playback_progress.domain.sync

import com.global.event_sync.domain.ConsumeEventsUseCase
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.duration.EpisodeDurationRepository
import com.global.playback_progress.platform.sync.PlaybackProgressEventDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores the progress made on the user's other devices: per content, the newest event wins, and
 * only when it is newer than what is stored here. A missing duration is fetched.
 */
class ConsumePlaybackProgressEventsUseCase(
    private val episodePositionsRepository: EpisodePositionsRepository,
    private val episodeDurationRepository: EpisodeDurationRepository
) : ConsumeEventsUseCase<PlaybackProgressEventDto> {

    /**
     * groupBy never makes an empty group, so maxByOrNull always finds one. Events for "a" stamped
     * 100 and 200 reduce to the 200 one.
     */
    override fun invoke(events: List<PlaybackProgressEventDto>): Completable =
        Completable.concat(
            events.groupBy { it.contentId }
                .map { (_, contentEvents) -> contentEvents.maxByOrNull { it.timestampMs }!! }
                .map { consume(it) }
        )

    /**
     * Reads the stored position once instead of following later changes.
     */
    private fun consume(event: PlaybackProgressEventDto): Completable =
        episodePositionsRepository.getEpisodePositionObservable(event.contentId)
            .firstOrError()
            .flatMapCompletable { stored ->
                if (stored.isPresent && stored.get().lastTimeListenedMs >= event.timestampMs) {
                    // A stored position listened at 250 beats an event stamped 200, so nothing is
                    // written.
                    Completable.complete()
                } else {
                    // The event's own timestamp is saved as lastTimeListenedMs, so the next
                    // comparison is against the remote time.
                    durationOf(event, stored.map { it.durationMs }.orElse(0L))
                        .flatMapCompletable { durationMs ->
                            episodePositionsRepository.saveEpisodePosition(
                                EpisodePosition(event.contentId, event.positionMs, durationMs, event.timestampMs)
                            )
                        }
                }
            }

    private fun durationOf(event: PlaybackProgressEventDto, storedDurationMs: Long): Single<Long> =
        when {
            // An event with a duration of zero or less falls through to the stored duration, and
            // only then to the network.
            event.durationMs > 0 -> Single.just(event.durationMs)
            storedDurationMs > 0 -> Single.just(storedDurationMs)
            else -> episodeDurationRepository.getDurationMs(event.contentId)
        }
}
