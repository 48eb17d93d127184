package com.global.db.dao.catchup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A catch-up show the user follows or has episodes of (table catchup_shows).
 */
@Entity(tableName = "catchup_shows")
data class CatchupShowEntity(
    @PrimaryKey @ColumnInfo(name = "SHOW_ID") val showId: String,
    @ColumnInfo(name = "TITLE") val title: String,
    @ColumnInfo(name = "DESCRIPTION") val description: String,
    @ColumnInfo(name = "IMAGE_URL") val imageUrl: String,
    @ColumnInfo(name = "BRAND_ID") val brandId: Int,
    @ColumnInfo(name = "BRAND_NAME") val brandName: String,
    @ColumnInfo(name = "THEME") val theme: String,
    @ColumnInfo(name = "STATION_ID") val stationId: Long,
    @ColumnInfo(name = "STATION_NAME") val stationName: String,
    @ColumnInfo(name = "IS_SUBSCRIBED") val isSubscribed: Boolean = false,
    @ColumnInfo(name = "AUTODOWNLOAD") val autoDownload: Boolean = false,
)
