/*
 * Maps episode positions between the DAO's entities and the domain model. Insert and update stamp
 * the current time, while save keeps the timestamp it is given, which lets synced events keep
 * their remote time.
 */
package com.global.playback_progress.platform

import com.global.db.EpisodePositionEntity
import com.global.db.dao.EpisodePositionsDao
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Positions in the radio_positions table; every write stamps the time listened.
 */
class DbEpisodePositionsRepository(private val dao: EpisodePositionsDao) : EpisodePositionsRepository {

    /**
     * Takes only the first row and gives an empty Optional when there is none.
     */
    override fun getEpisodePositionObservable(episodeId: String): Observable<Optional<EpisodePosition>> =
        dao.getEpisodePosition(episodeId)
            .map { rows -> Optional.ofNullable<EpisodePosition>(rows.firstOrNull()?.toDomain()) }
            .toObservable()

    /**
     * Same as save, but the listened time is now.
     */
    override fun insertEpisodePosition(episodeId: String, positionMs: Long, durationMs: Long): Completable =
        saveEpisodePosition(EpisodePosition(episodeId, positionMs, durationMs, System.currentTimeMillis()))

    /**
     * Changes only position and listened time; the stored duration is kept.
     */
    override fun updateEpisodePosition(episodeId: String, positionMs: Long): Completable =
        dao.updatePosition(episodeId, positionMs, System.currentTimeMillis())

    /**
     * The entity is written inside fromAction, so nothing happens until the Completable is
     * subscribed.
     */
    override fun saveEpisodePosition(position: EpisodePosition): Completable =
        Completable.fromAction {
            dao.insert(
                EpisodePositionEntity(
                    episodeId = position.episodeId,
                    position = position.positionMs,
                    duration = position.durationMs,
                    lastTimeListened = position.lastTimeListenedMs
                )
            )
        }

    /**
     * True once at least one row exists; the pull strategy uses this to decide between a full pull
     * and one from the last sync.
     */
    override fun hasPositions(): Single<Boolean> = dao.count().map { it > 0 }

    /**
     * Which rows count as unfinished and how they are ordered is decided by the DAO query.
     */
    override fun getUnfinishedEpisodePositions(limit: Int): Single<List<EpisodePosition>> =
        dao.getUnfinishedPositions(limit).map { rows -> rows.map { it.toDomain() } }

    private fun EpisodePositionEntity.toDomain() =
        EpisodePosition(episodeId, position, duration, lastTimeListened)
}
