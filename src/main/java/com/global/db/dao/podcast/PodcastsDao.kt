/*
 * A Room DAO for podcast shows and their episodes. The abstract members are single SQL statements.
 * The open @Transaction methods combine them, calling insert, update and the loaders inside one
 * transaction. storedShow turns the Single show lookup into a blocking, nullable read, so those
 * combined methods block their caller. Episodes point to their show through FK_SHOW_ID =
 * PK_SHOW_ID, the show's row id, while callers find shows by the text SHOW_ID or by HREF.
 */
package com.global.db.dao.podcast

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.rxjava3.EmptyResultSetException
import com.global.db.EpisodeDownloadSummary
import com.global.db.PodcastDownload
import com.global.db.ShowDownload
import com.global.db.ShowDownloadsSummary
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Podcast shows and their downloaded or synced episodes (tables shows and episodes). The queries
 * live in the generated PodcastsDao_Impl.
 */
@Dao
abstract class PodcastsDao {

    /**
     * Returns the new row id; an episode that clashes with a stored key replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(episode: PodcastEpisodesEntity): Long

    /**
     * Returns the show's new PK_SHOW_ID, which insert(show, episode) copies into the episode's
     * fkShowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(show: PodcastShowsEntity): Long

    /**
     * Matches rows by primary key (pkId) and returns how many were changed: 0 when no shown pkId
     * is stored.
     */
    @Update
    abstract fun update(vararg shows: PodcastShowsEntity): Int

    /**
     * Deferred: update runs on each subscription, on the subscribing thread.
     */
    fun updateAsSingle(show: PodcastShowsEntity): Single<Int> = Single.fromCallable { update(show) }

    /**
     * Stores an episode under its show. A show not stored yet (pkId 0) is inserted first; an
     * episode already stored is left as it is.
     */
    @Transaction
    open fun insert(show: PodcastShowsEntity, episode: PodcastEpisodesEntity) {
        // Example: a show with pkId 0 is inserted and gets row id 7, so the episode is stored with
        // fkShowId 7. A nonzero pkId is taken as an existing row without a check.
        val showPk = if (show.pkId != 0L) show.pkId else insert(show)
        // An episode whose EPISODE_ID is already stored keeps its stored download state and SEEN
        // flag; the incoming copy is dropped.
        if (loadByEpisodeId(episode.episodeId) == null) {
            insert(episode.copy(fkShowId = showPk))
        }
    }

    /**
     * Inserts a show, or updates the stored one with the same showId, keeping its row id.
     */
    @Transaction
    open fun insertOrUpdate(show: PodcastShowsEntity) {
        val stored = storedShow(show.showId)
        // Copying the stored pkId makes update match that existing row; without it, update would
        // match by whatever pkId the incoming show carries.
        if (stored != null) update(show.copy(pkId = stored.pkId)) else insert(show)
    }

    @Transaction
    open fun setAllEpisodesAsSeen(showId: String) {
        // Episodes are keyed by the show's row id, so the text showId is first turned into pkId
        // and passed as a string. blockingAwait finishes the update inside this transaction. An
        // unknown showId changes nothing.
        storedShow(showId)?.let { setAllPodcastEpisodesAsSeen(it.pkId.toString()).blockingAwait() }
    }

    /**
     * A Single with no row fails with EmptyResultSetException; onErrorComplete turns only that
     * error into an empty Maybe, so blockingGet returns null, while other errors still throw.
     */
    private fun storedShow(showId: String): PodcastShowsEntity? =
        loadShowById(showId).toMaybe().onErrorComplete { it is EmptyResultSetException }.blockingGet()

    /**
     * DOWNLOAD_MANAGER_ID has a non-unique index, so every episode holding that id is updated.
     * Returns the number of rows changed, 0 when there is no match.
     */
    @Query("UPDATE episodes SET DOWNLOAD_STATE = :downloadState WHERE DOWNLOAD_MANAGER_ID == :downloadId")
    abstract fun updateDownloadState(downloadId: Long, downloadState: DownloadState): Int

    /**
     * The id, state and time change in one statement, so a reader never sees a new download id
     * with the old state.
     */
    @Query("UPDATE episodes SET DOWNLOAD_MANAGER_ID = :downloadManagerId, DOWNLOAD_STATE = :state, DOWNLOAD_TIME = :downloadTime WHERE EPISODE_ID == :episodeId")
    abstract fun updateDownloadId(episodeId: String, downloadManagerId: Long, state: Int, downloadTime: Date)

    @Query("DELETE FROM episodes WHERE EPISODE_ID == :episodeId")
    abstract fun deleteEpisode(episodeId: String)

    /**
     * Takes the show's PK_SHOW_ID as text, not its SHOW_ID; SQLite's integer affinity on
     * FK_SHOW_ID makes "7" compare equal to 7.
     */
    @Query("UPDATE episodes SET SEEN = 1 WHERE FK_SHOW_ID == :fkShowId")
    abstract fun setAllPodcastEpisodesAsSeen(fkShowId: String): Completable

    /**
     * Completes empty when no episode holds that download id.
     */
    @Query("SELECT shows.SHOW_ID, shows.AUTHOR, episodes.EPISODE_ID, shows.TITLE, shows.IMAGE_URL, shows.HREF, episodes.DURATION, episodes.NEXT_CONTENT_LINK_HREF, episodes.NEXT_CONTENT_LINK_TYPE, episodes.AUTODOWNLOAD FROM episodes INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE DOWNLOAD_MANAGER_ID==:downloadId")
    abstract fun loadByDownloadId(downloadId: Long): Maybe<PodcastDownload>

    /**
     * Blocking read; returns null when the episode is not stored.
     */
    @Query("SELECT * FROM episodes WHERE EPISODE_ID == :episodeId")
    abstract fun loadByEpisodeId(episodeId: String): PodcastEpisodesEntity?

    @Query("SELECT * FROM episodes WHERE EPISODE_ID == :episodeId")
    abstract fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<PodcastEpisodesEntity>>

    /**
     * Compares the raw Int state with DOWNLOAD_STATE; the Flowable emits again whenever episodes
     * or shows change.
     */
    @Query("SELECT episodes.EPISODE_ID, episodes.DOWNLOAD_MANAGER_ID, episodes.TITLE, episodes.REMOTE_URL, episodes.FILEPATH, shows.SHOW_TYPE, episodes.NEXT_CONTENT_LINK_HREF, episodes.NEXT_CONTENT_LINK_TYPE, episodes.AUTODOWNLOAD FROM episodes INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE episodes.DOWNLOAD_STATE == :state")
    abstract fun loadEpisodeDownloadSummaryByDownloadState(state: Int): Flowable<List<EpisodeDownloadSummary>>

    /**
     * Fails with EmptyResultSetException when no show matches; storedShow relies on that error.
     */
    @Query("SELECT * FROM shows WHERE SHOW_ID == :showId")
    abstract fun loadShowById(showId: String): Single<PodcastShowsEntity>

    @Query("SELECT * FROM shows WHERE HREF == :href")
    abstract fun loadShowByHref(href: String): Maybe<PodcastShowsEntity>

    /**
     * Unlike loadShowByHref, emits again each time shows changes, and emits nothing while no row
     * matches.
     */
    @Query("SELECT * FROM shows WHERE HREF == :href")
    abstract fun showByHref(href: String): Observable<PodcastShowsEntity>

    /**
     * Show columns get a SHOW_ prefix so they stay apart from the episodes.* columns of the same
     * name, such as TITLE and IMAGE_URL.
     */
    @Query(
        "SELECT PK_SHOW_ID as SHOW_PK_SHOW_ID, SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID, SHOW_ID as SHOW_SHOW_ID, shows.HREF as SHOW_HREF, " +
            "shows.TITLE AS SHOW_TITLE, shows.AUTHOR AS SHOW_AUTHOR, SHOW_TYPE as SHOW_SHOW_TYPE, shows.IMAGE_URL AS SHOW_IMAGE_URL, " +
            "UNIVERSAL_LINK AS SHOW_UNIVERSAL_LINK, shows.DESCRIPTION as SHOW_DESCRIPTION, shows.IS_SUBSCRIBED as SHOW_IS_SUBSCRIBED, " +
            "CATEGORIES SHOW_CATEGORIES, episodes.* FROM episodes INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE shows.HREF == :href"
    )
    /**
     * The inner join drops shows that have no episodes, so such a show yields an empty list.
     */
    abstract fun loadShowAndEpisodesByShowHref(href: String): Single<List<ShowDownload>>

    @Query("SELECT * FROM shows INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE episodes.EPISODE_ID == :episodeId")
    abstract fun loadShowByEpisodeId(episodeId: String): Single<PodcastShowsEntity>

    /**
     * Fails with EmptyResultSetException when the episode is not stored.
     */
    @Query("SELECT * FROM episodes WHERE EPISODE_ID == :episodeId")
    abstract fun loadEpisodeById(episodeId: String): Single<PodcastEpisodesEntity>

    /**
     * Only episodes with DOWNLOAD_STATE != 0 take part, and shows without any are left out.
     * Example: a show with three episodes in states 2, 2 and 0 gives DOWNLOADS_COUNT 2, and
     * LATEST_AIRTIME is the later of those two airtimes. EPISODES_COUNT is always 0 here.
     */
    @Query(
        "SELECT shows.SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.TITLE, shows.AUTHOR, shows.IMAGE_URL, COUNT(*) AS DOWNLOADS_COUNT, MAX (AIRTIME) AS LATEST_AIRTIME, 0 AS EPISODES_COUNT " +
            "FROM shows INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE SHOW_TYPE == :showType AND episodes.DOWNLOAD_STATE != 0 " +
            "GROUP BY shows.SHOW_ID ORDER BY LATEST_AIRTIME DESC;"
    )
    abstract fun loadShowDownloadsSummaryAsFlowable(showType: ShowType): Flowable<List<ShowDownloadsSummary>>

    /**
     * The first branch gives each subscribed show that has unseen episodes with their count; the
     * second gives every subscribed show with 0. The outer GROUP BY with MAX keeps the larger
     * value. Example: three unseen episodes give rows 3 and 0, so the result is 3; a show with
     * none unseen has only the row 0.
     */
    @Query(
        "SELECT PK_SHOW_ID, SCHEDULE_SHOW_ID, SHOW_ID, HREF, TITLE, AUTHOR, SHOW_TYPE, IMAGE_URL, DESCRIPTION, CATEGORIES, IS_SUBSCRIBED, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM (" +
            "SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, COUNT(*) AS EPISODES_COUNT " +
            "FROM episodes INNER JOIN shows ON shows.PK_SHOW_ID=episodes.FK_SHOW_ID WHERE episodes.SEEN = 0 AND shows.IS_SUBSCRIBED = 1 GROUP BY shows.PK_SHOW_ID " +
            "UNION SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, 0 AS EPISODES_COUNT " +
            "FROM shows WHERE IS_SUBSCRIBED == 1) GROUP BY PK_SHOW_ID"
    )
    /**
     * Emits again whenever shows or episodes change.
     */
    abstract fun loadSubscribedShowsAsFlowable(): Flowable<List<PodcastShowsSummary>>
}
