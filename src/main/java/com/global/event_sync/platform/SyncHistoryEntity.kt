package com.global.event_sync.platform

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key of the last event synced for a topic, with the API version that produced it.
 */
@Entity(tableName = "sync_history")
data class SyncHistoryEntity(
    @PrimaryKey @ColumnInfo(name = "TOPIC") val topic: String,
    @ColumnInfo(name = "SYNC_KEY") val syncKey: String,
    @ColumnInfo(name = "API_VERSION") val apiVersion: String,
)
