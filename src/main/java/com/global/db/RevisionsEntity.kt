package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last known revision of one kind of synced data, keyed by its type name.
 */
@Entity(tableName = "revisions")
data class RevisionsEntity(
    @PrimaryKey @ColumnInfo(name = "TYPE") val type: String,
    @ColumnInfo(name = "VALUE") val value: String,
)
