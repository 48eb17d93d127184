/*
 * Room DAO for catchup shows: library listings, subscription and autodownload flags, and writes
 * that preserve the user's autodownload choice. The library query merges three unions into one row
 * per show, keeping the highest unseen-episode count. insertOrUpdate reads the stored row, then
 * updates or inserts within one transaction. saveSubscriptions runs it for each show inside a
 * single outer transaction.
 */
package com.global.db.dao.catchup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
@JvmDefaultWithCompatibility
interface CatchupShowsDao {

    companion object {
        /**
         * Branch one counts unseen, unexpired episodes per show; branch two lists shows with any
         * unexpired episode at count 0; branch three lists subscribed shows at count 0. The outer
         * GROUP BY with MAX keeps the largest count per show. Example: a show with 3 unseen live
         * episodes yields rows 3 and 0, giving 3; a subscribed show whose episodes all expired
         * appears only through branch three, with 0. A show that is neither subscribed nor has
         * unexpired episodes is left out.
         */
        const val LOAD_MY_LIBRARY_SHOWS_QUERY = "\n" +
                "            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND_ID, BRAND_NAME, THEME, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n" +
                "            (\n" +
                "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n" +
                "                FROM catchup_episodes\n" +
                "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n" +
                "                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')\n" +
                "                GROUP BY catchup_shows.SHOW_ID\n" +
                "           UNION\n" +
                "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n" +
                "                FROM catchup_episodes\n" +
                "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n" +
                "                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')\n" +
                "                GROUP BY catchup_shows.SHOW_ID\n" +
                "           UNION\n" +
                "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n" +
                "                FROM catchup_shows\n" +
                "                WHERE IS_SUBSCRIBED == 1\n" +
                "            )\n" +
                "        GROUP BY SHOW_ID\n" +
                "        ORDER BY TITLE\n" +
                "    "
    }

    /**
     * Plain nullable return, so it can be called synchronously inside insertOrUpdate's
     * transaction.
     */
    @Query("SELECT * FROM catchup_shows WHERE SHOW_ID = :showId")
    fun getShowById(showId: String): CatchupShowEntity?

    @Query("SELECT * FROM catchup_shows WHERE SHOW_ID = :showId")
    fun loadShowByShowId(showId: String): Single<CatchupShowEntity>

    /**
     * The WHERE on an episode column drops unmatched join rows, so only shows that have this
     * episode are returned.
     */
    @Query("SELECT catchup_shows.* FROM catchup_shows\n" +
            "LEFT JOIN catchup_episodes ON catchup_episodes.show_id = catchup_shows.SHOW_ID\n" +
            "WHERE catchup_episodes.episode_id = :episodeId\n")
    fun loadShowByEpisodeId(episodeId: String): Single<CatchupShowEntity>

    @Query("SELECT * FROM catchup_shows WHERE SHOW_ID = :showId")
    fun loadShowByShowIdAsFlowable(showId: String): Flowable<CatchupShowEntity>

    /**
     * IS 1 does not match a null AUTODOWNLOAD, so those shows are excluded.
     */
    @Query("SELECT * FROM catchup_shows WHERE AUTODOWNLOAD IS 1")
    fun loadAutodownloadsShowsSummary(): List<CatchupAutodownloadSummary>

    @Query(LOAD_MY_LIBRARY_SHOWS_QUERY)
    fun loadMyLibraryShowsAsFlowable(daysToExpire: Int): Flowable<List<CatchupShowSummary>>

    @Query(LOAD_MY_LIBRARY_SHOWS_QUERY)
    fun loadMyLibraryShowsAsSingle(daysToExpire: Int): Single<List<CatchupShowSummary>>

    /**
     * Same column list as the library query with a fixed 0 count, so rows map to the same summary
     * type.
     */
    @Query("SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND_ID, BRAND_NAME, THEME, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, 0 AS EPISODES_COUNT FROM catchup_shows WHERE IS_SUBSCRIBED == 1 ORDER BY TITLE")
    fun loadSubscribedShowsAsFlowable(): Flowable<List<CatchupShowSummary>>

    /**
     * Changes the episodes table, marking every episode of the show as seen.
     */
    @Query("UPDATE catchup_episodes SET SEEN = 1 WHERE SHOW_ID = :showId")
    fun setAllEpisodesAsSeen(showId: String)

    @Query("UPDATE catchup_shows SET AUTODOWNLOAD = :autodownload WHERE SHOW_ID = :showId")
    fun setSubscribedShowAutodownload(showId: String, autodownload: Boolean): Single<Int>

    /**
     * The emitted Int is the number of subscribed show rows changed.
     */
    @Query("UPDATE catchup_shows SET AUTODOWNLOAD = :autodownload WHERE IS_SUBSCRIBED = 1")
    fun setSubscribedShowsAutodownload(autodownload: Boolean): Single<Int>

    /**
     * Matches by primary key and returns the number of rows updated, 0 when the show is absent.
     */
    @Update
    fun updateShow(show: CatchupShowEntity): Int

    @Update
    fun updateShowList(showList: List<CatchupShowEntity>): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShow(show: CatchupShowEntity): Long

    /**
     * Incoming fields replace stored ones except autoDownload, which keeps the stored value; the
     * transaction keeps the read and the write together.
     */
    @Transaction
    fun insertOrUpdate(item: CatchupShowEntity) {
        val existingItem = getShowById(item.showId)
        if (existingItem != null) {
            val updatedShow = item.copy(autoDownload = existingItem.autoDownload)
            updateShow(updatedShow)
        } else {
            insertShow(item)
        }
    }

    /**
     * One outer transaction, so a failure on any show rolls back the whole list.
     */
    @Transaction
    fun saveSubscriptions(subscriptions: List<CatchupShowEntity>) {
        subscriptions.forEach { insertOrUpdate(it) }
    }
}
