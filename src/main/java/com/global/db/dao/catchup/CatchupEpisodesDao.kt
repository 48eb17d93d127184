/*
 * Room DAO for catchup episodes: reactive reads, download bookkeeping and replace-on-conflict
 * inserts. Expiry is worked out inside SQLite. START_DATE is divided by 1000 and read as unix
 * seconds, then daysToExpire days are added and the result is compared with the current time. The
 * episode list query and the expired query use opposite comparisons, so each episode falls into
 * exactly one of them for a given daysToExpire. Download rows are reached by EPISODE_ID when a
 * download starts and by DOWNLOAD_ID when its state changes.
 */
package com.global.db.dao.catchup

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.global.db.CatchupDownload
import com.global.db.EpisodeDownloadSummary
import com.global.guacamole.download.DownloadState

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.util.Date

/**
 * Example: START_DATE 1700000000000 ms becomes 1700000000 s, and daysToExpire 7 builds the
 * modifier '+7 day'; the row is returned only while now is before that moment. LEFT JOIN keeps
 * episodes whose show row is absent, with null show columns.
 */
private const val LOAD_EPISODES_QUERY = "\n" +
        "    SELECT catchup_episodes.*, catchup_shows.TITLE AS SHOW_TITLE, catchup_shows.STATION_NAME AS SHOW_STATION_NAME, catchup_shows.AUTODOWNLOAD, catchup_shows.RSS_URL FROM catchup_episodes\n" +
        "        LEFT JOIN catchup_shows ON catchup_episodes.SHOW_ID = catchup_shows.SHOW_ID " +
        "        WHERE catchup_episodes.SHOW_ID = :showId AND datetime('now') < datetime(START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')\n"

/**
 * Only episodes that already have a DOWNLOAD_ID and whose DOWNLOAD_STATE equals the given state
 * are listed; episode and show titles are aliased so both fit one summary row.
 */
private const val LOAD_EPISODE_DOWNLOAD_SUMMARY_BY_DOWNLOAD_STATE_QUERY = "\n" +
        "    SELECT catchup_episodes.SHOW_ID, catchup_episodes.EPISODE_ID, catchup_episodes.DOWNLOAD_ID, catchup_episodes.DOWNLOAD_PROGRESS_SIZE, catchup_episodes.DOWNLOAD_PROGRESS_TOTAL, catchup_episodes.LAST_DOWNLOAD_DATE, catchup_shows.BRAND_ID, catchup_shows.TITLE AS SHOW_TITLE, catchup_episodes.TITLE AS EPISODE_TITLE, catchup_shows.STATION_NAME AS SHOW_STATION_NAME FROM catchup_episodes\n" +
        "        LEFT JOIN catchup_shows ON catchup_episodes.SHOW_ID = catchup_shows.SHOW_ID " +
        "        WHERE catchup_episodes.DOWNLOAD_ID IS NOT NULL AND catchup_episodes.DOWNLOAD_STATE = :state\n"

/**
 * Keyed by EPISODE_ID and sets manager id, state and date together, so one call records a started
 * download.
 */
private const val UPDATE_DOWNLOAD_ID_QUERY = "\n" +
        "        UPDATE catchup_episodes SET DOWNLOAD_MANAGER_ID = :downloadManagerId, DOWNLOAD_STATE = :state, LAST_DOWNLOAD_DATE = :downloadDate" +
        "        WHERE EPISODE_ID = :episodeId\n"

/**
 * Keyed by DOWNLOAD_ID, so every episode row holding that id gets the new state.
 */
private const val UPDATE_DOWNLOAD_STATE_QUERY = "\n" +
        "        UPDATE catchup_episodes SET DOWNLOAD_STATE = :downloadState" +
        "        WHERE DOWNLOAD_ID = :downloadId\n"

/**
 * Uses >= where the list query uses <, so an episode reaching exactly the expiry moment counts as
 * expired.
 */
private const val LOAD_EXPIRED_EPISODES_QUERY = "\n" +
        "        SELECT * FROM catchup_episodes WHERE datetime('now') >= datetime(START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')\n"

@Dao
@JvmDefaultWithCompatibility
interface CatchupEpisodesDao {

    @Query(LOAD_EPISODES_QUERY)
    fun loadEpisodesByShowId(showId: String, daysToExpire: Int): Flowable<List<CatchupEpisodeWithExtras>>

    @Query(UPDATE_DOWNLOAD_ID_QUERY)
    fun updateDownloadId(episodeId: String, downloadManagerId: Long, state: Int, downloadDate: Date)

    @Query(UPDATE_DOWNLOAD_STATE_QUERY)
    fun updateDownloadState(downloadId: Long, downloadState: DownloadState)

    @Query(LOAD_EPISODE_DOWNLOAD_SUMMARY_BY_DOWNLOAD_STATE_QUERY)
    fun loadEpisodeDownloadSummaryByDownloadState(state: Int): Flowable<List<EpisodeDownloadSummary>>

    /**
     * Room signals an error on this Single when no episode matches.
     */
    @Query("SELECT * FROM catchup_episodes WHERE episode_id = :episodeId")
    fun loadEpisodeById(episodeId: String): Single<CatchupEpisodeEntity>

    @Query("SELECT * FROM catchup_episodes WHERE episode_id in (:episodesIds)")
    fun loadByEpisodesIds(episodesIds: List<String>): Single<List<CatchupEpisodeEntity>>

    @Query("SELECT * FROM catchup_episodes WHERE episode_id = :episodeId")
    fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<CatchupEpisodeEntity>>

    /**
     * Show is written before episode in one transaction, so either both rows are stored or neither
     * is.
     */
    @Transaction
    fun insert(show: CatchupShowEntity, episode: CatchupEpisodeEntity) {
        insert(show)
        insert(episode)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(show: CatchupShowEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episode: CatchupEpisodeEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveEpisodes(episodes: List<CatchupEpisodeEntity>): List<Long>

    @Delete
    fun deleteEpisode(episode: CatchupEpisodeEntity)

    @Query(LOAD_EXPIRED_EPISODES_QUERY)
    fun loadExpiredEpisodes(daysToExpire: Int): Single<List<CatchupEpisodeEntity>>

    /**
     * Reads the catchup_downloads table; the Maybe completes empty when no row has this download
     * id.
     */
    @Query("SELECT * FROM catchup_downloads WHERE download_id = :downloadId")
    fun loadByDownloadId(downloadId: Long): Maybe<CatchupDownload>
}
