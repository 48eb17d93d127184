/*
 * Implements EpisodePositionsDao over the Room database given to the constructor. The constructor
 * builds an insertion adapter and a shared update statement once, and each later call reuses them.
 * Each query method binds its arguments to a pooled RoomSQLiteQuery and maps cursor rows to
 * EpisodePositionEntity by column name. insert and getPosition run on the calling thread, and
 * updatePosition, count and getUnfinishedPositions run when subscribed. getEpisodePosition re-runs
 * its query whenever radio_positions changes. Both writes run in a transaction that is marked
 * successful only after the statement succeeds, so a failing write is rolled back.
 */
package com.global.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.EpisodePositionEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to radio_positions: one stored playback position per episode, replaced on each save.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodePositionsDao_Impl implements EpisodePositionsDao {
  // Every query and write goes through this database, and its change tracking drives the
  // getEpisodePosition stream.
  private final RoomDatabase __db;

  // Reused by every insert call. Its SQL uses INSERT OR REPLACE, matching the REPLACE conflict
  // strategy declared on insert.
  private final EntityInsertionAdapter<EpisodePositionEntity> __insertionAdapterOfEpisodePositionEntity;

  // A single compiled UPDATE statement shared between calls. Each acquire must be paired with a
  // release, so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  public EpisodePositionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodePositionEntity = new EntityInsertionAdapter<EpisodePositionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `radio_positions` (`EPISODE_ID`,`EPISODE_POSITION`,`EPISODE_DURATION`,`LAST_TIME_LISTENED`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final EpisodePositionEntity value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getDuration());
        stmt.bindLong(4, value.getLastTimeListened());
      }
    };
    // Placeholders 1 to 3 are position, last-listened time and episode id, which is the order
    // updatePosition binds them in.
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE radio_positions SET EPISODE_POSITION = ?, LAST_TIME_LISTENED = ? WHERE EPISODE_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EpisodePositionEntity position) {
    // Room checks that this blocking call is not made inside a suspending transaction, where it
    // may not run.
    __db.assertNotSuspendingTransaction();
    // The row is committed only if setTransactionSuccessful is reached. If insert throws,
    // endTransaction in finally rolls back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodePositionEntity.insert(position);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpisodePositionEntity getPosition(final String episodeId) {
    final String _sql = "SELECT * FROM radio_positions WHERE EPISODE_ID = ?";
    // Takes a pooled query with room for one argument. The release in finally returns it to the
    // pool on every path, including a throwing one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because NULL = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately on the calling thread, outside any transaction and with no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * keeps working if the table's column order differs.
      // A missing column throws.
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_POSITION");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_DURATION");
      final int _cursorIndexOfLastTimeListened = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TIME_LISTENED");
      final EpisodePositionEntity _result;
      // Only the first row is read, and the primary key allows no second one.
      if (_cursor.moveToFirst()) {
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpLastTimeListened;
        _tmpLastTimeListened = _cursor.getLong(_cursorIndexOfLastTimeListened);
        _result = new EpisodePositionEntity(_tmpEpisodeId,_tmpPosition,_tmpDuration,_tmpLastTimeListened);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<EpisodePositionEntity>> getEpisodePosition(final String episodeId) {
    final String _sql = "SELECT * FROM radio_positions WHERE EPISODE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // createFlowable runs the Callable on subscription and again on each change Room reports for
    // radio_positions, emitting a fresh list each time. The false means the query does not run in
    // a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"radio_positions"}, new Callable<List<EpisodePositionEntity>>() {
      @Override
      public List<EpisodePositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_POSITION");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_DURATION");
          final int _cursorIndexOfLastTimeListened = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TIME_LISTENED");
          // When the episode has no row, the list is empty rather than null, so the stream still
          // emits a value.
          final List<EpisodePositionEntity> _result = new ArrayList<EpisodePositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodePositionEntity _item;
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpLastTimeListened;
            _tmpLastTimeListened = _cursor.getLong(_cursorIndexOfLastTimeListened);
            _item = new EpisodePositionEntity(_tmpEpisodeId,_tmpPosition,_tmpDuration,_tmpLastTimeListened);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement serves every re-run of the query. It goes back to the pool only when
      // the Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable updatePosition(final String episodeId, final long position,
      final long lastTimeListened) {
    // Nothing runs until subscription, and each subscription executes the update once more.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Each run acquires the shared statement and binds all three arguments again, so bindings
        // from another call cannot carry over.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastTimeListened);
        _argIndex = 3;
        if (episodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, episodeId);
        }
        __db.beginTransaction();
        try {
          // The count of affected rows is dropped, so updating a missing episode completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction frees the statement for the next call even when the
          // update throws.
          __preparedStmtOfUpdatePosition.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM radio_positions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // On each subscription the Callable's value becomes the Single's result, and a thrown
    // exception becomes its error.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even on an empty table, so an empty table gives 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row or a NULL value fails the Single with EmptyResultSetException instead of
          // emitting null, which RxJava does not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only on finalization, so resubscribing to the same Single reuses the
      // bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<EpisodePositionEntity>> getUnfinishedPositions(final int limit) {
    // Position 0 means not started and position at or beyond the duration means finished, and both
    // are left out. For example, limit 2 over rows last listened at 300, 100 and 200 returns the
    // rows at 300 and 200.
    final String _sql = "SELECT * FROM radio_positions WHERE EPISODE_POSITION > 0 AND EPISODE_POSITION < EPISODE_DURATION ORDER BY LAST_TIME_LISTENED DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQLite a negative LIMIT means no limit, and 0 yields an empty list.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<EpisodePositionEntity>>() {
      @Override
      public List<EpisodePositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_POSITION");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_DURATION");
          final int _cursorIndexOfLastTimeListened = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TIME_LISTENED");
          // The list keeps the query order, most recently listened first. An empty table gives an
          // empty list, not an error.
          final List<EpisodePositionEntity> _result = new ArrayList<EpisodePositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodePositionEntity _item;
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpLastTimeListened;
            _tmpLastTimeListened = _cursor.getLong(_cursorIndexOfLastTimeListened);
            _item = new EpisodePositionEntity(_tmpEpisodeId,_tmpPosition,_tmpDuration,_tmpLastTimeListened);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a String or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
