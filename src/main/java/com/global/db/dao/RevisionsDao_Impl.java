/*
 * Implements RevisionsDao on a RoomDatabase. insert writes one RevisionsEntity through an
 * insertion adapter inside a transaction. getRevision runs a one-argument SELECT and maps the
 * first matching row, if there is one. Both methods share the database handle given at
 * construction, and no call order is needed between them.
 */
package com.global.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.RevisionsEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the revisions table: one row per revision type, replaced on each save.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RevisionsDao_Impl implements RevisionsDao {
  // The database that every query and transaction of this DAO runs on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; it compiles the SQL from createQuery
  // and fills its placeholders with bind.
  private final EntityInsertionAdapter<RevisionsEntity> __insertionAdapterOfRevisionsEntity;

  public RevisionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRevisionsEntity = new EntityInsertionAdapter<RevisionsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // TYPE is the table's primary key (migration 5→6), so saving a type that is already stored
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `revisions` (`TYPE`,`VALUE`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RevisionsEntity value) {
        // Placeholders are 1-based and follow createQuery's column order: 1 is TYPE, 2 is VALUE.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void insert(final RevisionsEntity revision) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally rolls the write back whenever setTransactionSuccessful was not
    // reached, for example when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRevisionsEntity.insert(revision);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RevisionsEntity getRevision(final String type) {
    final String _sql = "SELECT * FROM revisions WHERE TYPE = ?";
    // Takes a pooled query with one argument slot; the finally below hands it back through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL's "TYPE = NULL" is never true, so getRevision(null) matches no row and returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the row is read; a missing column throws.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final RevisionsEntity _result;
      // TYPE is the primary key, so at most one row can match; no match gives null rather than an
      // error.
      if (_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result = new RevisionsEntity(_tmpType,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
