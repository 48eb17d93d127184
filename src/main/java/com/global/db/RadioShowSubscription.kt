package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Legacy subscription to a radio show (table radio_subscriptions), from before catch-up shows.
 */
@Entity(tableName = "radio_subscriptions")
data class RadioShowSubscription(
    @PrimaryKey @ColumnInfo(name = "SHOW_ID") val showId: String,
    @ColumnInfo(name = "EPISODE_ID") val episodeId: String?,
    @ColumnInfo(name = "SCHEDULE_SHOW_ID") val scheduleShowId: Int,
    @ColumnInfo(name = "BRAND") val brand: String,
    @ColumnInfo(name = "TITLE") val title: String,
    @ColumnInfo(name = "IMAGE_URL") val imageUrl: String,
)
