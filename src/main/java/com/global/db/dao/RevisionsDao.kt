package com.global.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.RevisionsEntity

/**
 * The last revision stored per type; saving a type again replaces its row.
 */
@Dao
interface RevisionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(revision: RevisionsEntity)

    @Query("SELECT * FROM revisions WHERE TYPE = :type")
    fun getRevision(type: String): RevisionsEntity?
}
