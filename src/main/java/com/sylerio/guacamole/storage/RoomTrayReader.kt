/*
 * Reads and deletes one module's rows of a legacy SQLite table inside RxJava 3 sources, so the
 * work runs only on subscription, on the subscriber's thread. Each call opens its own read-write
 * connection and closes it through use.
 */
package com.sylerio.guacamole.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.global.db.legacy.tray.TrayEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Reads the legacy Tray database (tray.db, table TrayPreferences); no database means no items.
 */
class RoomTrayReader(private val context: Context) : TrayReader {

    /**
     * Rows come out in cursor order as key and value pairs; toList must consume the sequence
     * inside the cursor's use block, before the cursor is closed.
     */
    override fun getTrayItems(module: String): Single<List<TrayEntity>> = Single.fromCallable {
        openDatabase()?.use { db ->
            db.query(TABLE, arrayOf("KEY", "VALUE"), "MODULE = ?", arrayOf(module), null, null, null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) TrayEntity(cursor.getString(0), cursor.getString(1)) else null }.toList()
            }
        } ?: emptyList()
    }

    override fun deleteTrayItemsByModule(module: String): Completable = Completable.fromAction {
        openDatabase()?.use { it.delete(TABLE, "MODULE = ?", arrayOf(module)) }
    }

    /**
     * The existence check is needed because opening read-write without a create flag fails on a
     * missing file, so null here stands for no data.
     */
    private fun openDatabase(): SQLiteDatabase? = context.getDatabasePath(DATABASE)
        .takeIf { it.exists() }
        ?.let { SQLiteDatabase.openDatabase(it.path, null, SQLiteDatabase.OPEN_READWRITE) }

    companion object {
        private const val DATABASE = "tray.db"
        private const val TABLE = "TrayPreferences"
    }
}
