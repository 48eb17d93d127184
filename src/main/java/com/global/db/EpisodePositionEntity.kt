package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where playback of an episode stopped (milliseconds), and when it was last listened to (epoch
 * milliseconds).
 */
@Entity(tableName = "radio_positions")
data class EpisodePositionEntity(
    @PrimaryKey @ColumnInfo(name = "EPISODE_ID") val episodeId: String,
    @ColumnInfo(name = "EPISODE_POSITION") val position: Long,
    @ColumnInfo(name = "EPISODE_DURATION") val duration: Long,
    @ColumnInfo(name = "LAST_TIME_LISTENED") val lastTimeListened: Long,
)
