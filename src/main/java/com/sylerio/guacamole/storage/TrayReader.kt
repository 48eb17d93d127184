package com.sylerio.guacamole.storage

import com.global.db.legacy.tray.TrayEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Reads the items a module kept in the legacy Tray storage, to move them elsewhere.
 */
interface TrayReader {
    fun getTrayItems(module: String): Single<List<TrayEntity>>

    fun deleteTrayItemsByModule(module: String): Completable
}
