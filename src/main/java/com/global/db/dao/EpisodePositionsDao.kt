/*
 * Reads and writes radio_positions, where each episode has at most one row because EPISODE_ID is
 * the primary key. insert and getPosition block the calling thread, while the Rx methods do their
 * work when subscribed.
 */
package com.global.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.EpisodePositionEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Playback positions of episodes; saving an episode again replaces its row.
 */
@Dao
interface EpisodePositionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(position: EpisodePositionEntity)

    /**
     * Returns null when the episode has no stored row.
     */
    @Query("SELECT * FROM radio_positions WHERE EPISODE_ID = :episodeId")
    fun getPosition(episodeId: String): EpisodePositionEntity?

    /**
     * The episode's row (none or one), again on each change to radio_positions.
     */
    @Query("SELECT * FROM radio_positions WHERE EPISODE_ID = :episodeId")
    fun getEpisodePosition(episodeId: String): Flowable<List<EpisodePositionEntity>>

    /**
     * Changes only an existing row. For an episode never inserted it updates nothing and still
     * completes, so a first save must go through insert.
     */
    @Query("UPDATE radio_positions SET EPISODE_POSITION = :position, LAST_TIME_LISTENED = :lastTimeListened WHERE EPISODE_ID = :episodeId")
    fun updatePosition(episodeId: String, position: Long, lastTimeListened: Long): Completable

    @Query("SELECT COUNT(*) FROM radio_positions")
    fun count(): Single<Int>

    /**
     * Keeps partly played episodes only, newest listen first. For example, position 30000 of
     * duration 60000 qualifies, while 0 or 60000 of 60000 does not.
     */
    @Query("SELECT * FROM radio_positions WHERE EPISODE_POSITION > 0 AND EPISODE_POSITION < EPISODE_DURATION ORDER BY LAST_TIME_LISTENED DESC LIMIT :limit")
    fun getUnfinishedPositions(limit: Int): Single<List<EpisodePositionEntity>>
}
