package com.global.event_sync.platform

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Sync history per event topic; saving a topic again replaces its row.
 */
@Dao
interface SyncHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: SyncHistoryEntity)

    @Query("SELECT * FROM sync_history WHERE TOPIC = :topic")
    fun get(topic: String): SyncHistoryEntity?
}
