/*
 * Declares the Room row for a catch-up episode. The foreign key means SHOW_ID must name a stored
 * catchup_shows row. The index on DOWNLOAD_MANAGER_ID serves queries that filter on that column.
 */
package com.global.db.dao.catchup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * A catch-up episode and its download (table catchup_episodes). Deleting its show deletes it.
 */
@Entity(
    tableName = "catchup_episodes",
    foreignKeys = [ForeignKey(
        entity = CatchupShowEntity::class,
        parentColumns = ["SHOW_ID"],
        childColumns = ["SHOW_ID"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("DOWNLOAD_MANAGER_ID")],
)
/**
 * The defaults describe an episode that has not been downloaded: empty file path, download id 0,
 * state NONE, no download date, unseen and not auto-downloaded. SEEN and END_DATE are nullable
 * because migrations 12→13 and 11→12 added those columns without NOT NULL. Migration 22→23 turns
 * old NULL SEEN values into 1.
 */
data class CatchupEpisodeEntity(
    @PrimaryKey @ColumnInfo(name = "EPISODE_ID") val episodeId: String,
    @ColumnInfo(name = "SHOW_ID") val showId: String,
    @ColumnInfo(name = "START_DATE") val startDate: Date,
    @ColumnInfo(name = "END_DATE") val endDate: Date? = null,
    @ColumnInfo(name = "FILE_URL") val fileRemoteUrl: String,
    @ColumnInfo(name = "FILEPATH") val filePath: String = "",
    @ColumnInfo(name = "DOWNLOAD_MANAGER_ID") val downloadManagerId: Long = 0L,
    @ColumnInfo(name = "DOWNLOAD_STATE") val downloadState: DownloadState = DownloadState.NONE,
    @ColumnInfo(name = "DOWNLOAD_DATE") val downloadDate: Date? = null,
    @ColumnInfo(name = "SEEN") val seen: Boolean? = false,
    @ColumnInfo(name = "UNIVERSAL_LINK") val universalLink: String = "",
    @ColumnInfo(name = "AUTODOWNLOAD") val autoDownload: Boolean = false,
)
