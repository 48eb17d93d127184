package com.global.playback_progress.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

interface EpisodePositionsRepository {

    /**
     * The stored position, empty when the episode was never played; emits again on each change.
     */
    fun getEpisodePositionObservable(episodeId: String): Observable<Optional<EpisodePosition>>

    fun insertEpisodePosition(episodeId: String, positionMs: Long, durationMs: Long): Completable

    fun updateEpisodePosition(episodeId: String, positionMs: Long): Completable

    /**
     * Stores the position as given, replacing any stored one.
     */
    fun saveEpisodePosition(position: EpisodePosition): Completable

    fun hasPositions(): Single<Boolean>

    /**
     * Positions short of their episode's end, the most recently listened first, at most limit.
     */
    fun getUnfinishedEpisodePositions(limit: Int): Single<List<EpisodePosition>>
}
