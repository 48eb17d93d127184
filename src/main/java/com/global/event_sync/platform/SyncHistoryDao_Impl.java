/*
 * Implements the DAO on Room. insert writes one row through a prepared INSERT OR REPLACE inside a
 * transaction. get runs a one-argument SELECT and builds an entity from the first row, or returns
 * null when no row matches. Both calls block the calling thread, and both first assert that the
 * thread is not inside a suspending transaction.
 */
package com.global.event_sync.platform;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room access to sync_history: the last sync key and API version seen per event topic.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncHistoryDao_Impl implements SyncHistoryDao {
  // The database that both calls run against and whose transaction insert opens.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. It compiles the statement and binds
  // each entity's fields into it.
  private final EntityInsertionAdapter<SyncHistoryEntity> __insertionAdapterOfSyncHistoryEntity;

  public SyncHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncHistoryEntity = new EntityInsertionAdapter<SyncHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes the bind indexes below: 1 is the topic, 2 the sync key, 3 the API
        // version. With TOPIC as primary key, a second insert for the same topic overwrites that
        // topic's row.
        return "INSERT OR REPLACE INTO `sync_history` (`TOPIC`,`SYNC_KEY`,`API_VERSION`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SyncHistoryEntity value) {
        // Each field that is null is bound as SQL NULL, not passed to bindString.
        if (value.getTopic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopic());
        }
        if (value.getSyncKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSyncKey());
        }
        if (value.getApiVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApiVersion());
        }
      }
    };
  }

  @Override
  public void insert(final SyncHistoryEntity entry) {
    // Room throws here if this thread is inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncHistoryEntity.insert(entry);
      // Reached only if the insert did not throw. endTransaction then commits; if this line was
      // not reached, endTransaction rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncHistoryEntity get(final String topic) {
    final String _sql = "SELECT * FROM sync_history WHERE TOPIC = ?";
    // Borrows a pooled statement with one bind argument. It must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topic binds NULL. In SQL, TOPIC = NULL is never true, so no row matches and get
    // returns null.
    if (topic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topic);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name. A missing column throws rather than letting the code read
      // the wrong field.
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC");
      final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC_KEY");
      final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "API_VERSION");
      final SyncHistoryEntity _result;
      // Only the first row is read. With TOPIC as primary key there is at most one.
      if (_cursor.moveToFirst()) {
        final String _tmpTopic;
        // Each column's SQL NULL becomes a Java null before the entity is built.
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        final String _tmpSyncKey;
        if (_cursor.isNull(_cursorIndexOfSyncKey)) {
          _tmpSyncKey = null;
        } else {
          _tmpSyncKey = _cursor.getString(_cursorIndexOfSyncKey);
        }
        final String _tmpApiVersion;
        if (_cursor.isNull(_cursorIndexOfApiVersion)) {
          _tmpApiVersion = null;
        } else {
          _tmpApiVersion = _cursor.getString(_cursorIndexOfApiVersion);
        }
        _result = new SyncHistoryEntity(_tmpTopic,_tmpSyncKey,_tmpApiVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws. It closes the cursor and returns the statement to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks this for the type converters the DAO needs. There are none, because every column is
  // a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
