/*
 * Implements RadioShowSubscriptionsDao on a RoomDatabase with three operations on
 * radio_subscriptions. insert is a transactional INSERT OR REPLACE through a reusable insertion
 * adapter. loadAll returns a Single that reads every row each time it is subscribed. deleteAll is
 * a transactional delete through a shared prepared statement. The adapter and the delete statement
 * are built once in the constructor; loadAll's pooled query is taken when loadAll is called and
 * released only when its callable is finalized.
 */
package com.global.db.dao.legacy;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.RadioShowSubscription;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the legacy radio_subscriptions table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioShowSubscriptionsDao_Impl implements RadioShowSubscriptionsDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each subscription's six fields into it.
  private final EntityInsertionAdapter<RadioShowSubscription> __insertionAdapterOfRadioShowSubscription;

  // The compiled DELETE, handed out by acquire and taken back by release, so repeated deleteAll
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RadioShowSubscriptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioShowSubscription = new EntityInsertionAdapter<RadioShowSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with a stored row's key overwrite it instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `radio_subscriptions` (`SHOW_ID`,`EPISODE_ID`,`SCHEDULE_SHOW_ID`,`BRAND`,`TITLE`,`IMAGE_URL`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RadioShowSubscription value) {
        // Placeholders 1 to 6 follow createQuery's column order; each nullable string binds SQL
        // NULL when it is absent.
        if (value.getShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
        // The schedule show id is a primitive, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(3, value.getScheduleShowId());
        if (value.getBrand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrand());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM radio_subscriptions";
      }
    };
  }

  @Override
  public void insert(final RadioShowSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally rolls back when the insert throws before
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRadioShowSubscription.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RadioShowSubscription>> loadAll() {
    final String _sql = "SELECT * FROM radio_subscriptions";
    // The query has no arguments. It is held by the callable below and released in that callable's
    // finalize, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle does not query now: call runs on each subscription, on the subscribing thread.
    // The result is a list and never null, so an empty table emits an empty list.
    return RxRoom.createSingle(new Callable<List<RadioShowSubscription>>() {
      @Override
      @NonNull
      public List<RadioShowSubscription> call() throws Exception {
        // There is no transaction here; each subscription reads the table as it stands at that
        // moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          // Pre-sized to the row count, so adding the rows never grows the list.
          final List<RadioShowSubscription> _result = new ArrayList<RadioShowSubscription>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row once; an empty table leaves
          // the loop at once.
          while (_cursor.moveToNext()) {
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final int _tmpScheduleShowId;
            // Read as a primitive int with no null branch, to match the int argument the
            // constructor below takes.
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // Constructor arguments in order: show id, episode id, schedule show id, brand, title,
            // image URL.
            _result.add(new RadioShowSubscription(_tmpShowId,_tmpEpisodeId,_tmpScheduleShowId,_tmpBrand,_tmpTitle,_tmpImageUrl));
          }
          return _result;
        } finally {
          // Closes the cursor even when a column lookup or getter throws.
          _cursor.close();
        }
      }

      // Ties the pooled query to the callable's lifetime, so a Single subscribed many times reuses
      // one bound query; garbage collection decides when it is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally only after endTransaction,
    // so the statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is not used; on an empty table nothing is deleted and the
        // transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The table holds only strings and an int, so no type converters are needed.
    return Collections.emptyList();
  }
}
