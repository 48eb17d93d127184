package com.global.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.EpisodePositionEntity

/**
 * Playback positions of episodes; saving an episode again replaces its row.
 */
@Dao
interface EpisodePositionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(position: EpisodePositionEntity)

    @Query("SELECT * FROM radio_positions WHERE EPISODE_ID = :episodeId")
    fun getPosition(episodeId: String): EpisodePositionEntity?
}
