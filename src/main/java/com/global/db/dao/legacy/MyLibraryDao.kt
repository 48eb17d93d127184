package com.global.db.dao.legacy

import androidx.room.Dao
import androidx.room.Query
import com.global.db.ShowDownload
import io.reactivex.rxjava3.core.Single

/**
 * Reads the legacy "my library" downloads: radio catch-up episodes stored in the shows and
 * episodes tables, found by their schedule show ids.
 */
@Dao
interface MyLibraryDao {

    @Query(
        "SELECT PK_SHOW_ID as SHOW_PK_SHOW_ID, SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID, SHOW_ID as SHOW_SHOW_ID, shows.TITLE AS SHOW_TITLE, " +
            "shows.AUTHOR AS SHOW_AUTHOR, SHOW_TYPE as SHOW_SHOW_TYPE, shows.IMAGE_URL AS SHOW_IMAGE_URL, shows.DESCRIPTION as SHOW_DESCRIPTION, " +
            "CATEGORIES SHOW_CATEGORIES, IS_SUBSCRIBED SHOW_IS_SUBSCRIBED, episodes.* FROM episodes " +
            "INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID WHERE SCHEDULE_SHOW_ID IN (:scheduleShowsId)"
    )
    fun loadEpisodesByScheduleShowsIds(scheduleShowsId: List<String>): Single<List<ShowDownload>>
}
