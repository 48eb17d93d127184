/*
 * Stores and reads catchup shows in a Room database. Writes go through an insert-or-replace
 * adapter, an update adapter keyed on SHOW_ID and three reusable UPDATE statements. Reads come
 * back as blocking values, one-shot RxJava Singles or Flowables that watch their tables. Each
 * write statement runs in its own transaction, which is marked successful only after the statement
 * finishes, so a thrown error rolls it back. Readers map cursor rows into CatchupShowEntity or
 * CatchupShowSummary and turn the integer IS_SUBSCRIBED and AUTODOWNLOAD columns back into
 * booleans, the reverse of the 1/0 the writers bind. The library queries join catchup_shows with
 * catchup_episodes to count unseen episodes that are still inside an expiry window measured in
 * days.
 */
package com.global.db.dao.catchup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * CatchupShowsDao implementation over one RoomDatabase. All adapters and shared statements are
 * created once in the constructor and reused for the life of the instance.
 */
@SuppressWarnings("unchecked")
public final class CatchupShowsDao_Impl implements CatchupShowsDao {
  /**
   * The database that every query, statement and transaction below runs against. The adapters and
   * shared statements are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. A row that conflicts with an existing one replaces
   * it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<CatchupShowEntity> __insertionAdapterOfCatchupShowEntity;

  /**
   * Rewrites every column of the row whose SHOW_ID matches the entity's own SHOW_ID. If no such
   * row exists, nothing is written and the count is zero.
   */
  private final EntityDeletionOrUpdateAdapter<CatchupShowEntity> __updateAdapterOfCatchupShowEntity;

  /**
   * Reusable statement that marks episodes as seen. It writes to catchup_episodes even though it
   * lives in the shows DAO.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllEpisodesAsSeen;

  /**
   * Reusable statement that sets AUTODOWNLOAD for every subscribed show in one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowsAutodownload;

  /**
   * Reusable statement that sets AUTODOWNLOAD for one show by SHOW_ID. Unlike the bulk statement,
   * it does not check IS_SUBSCRIBED.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowAutodownload;

  /**
   * Builds the adapters and statements but runs no SQL. Room asks each one for its SQL text
   * through createQuery when it compiles that statement.
   */
  public CatchupShowsDao_Impl(RoomDatabase __db) {
    // Kept so every method opens its transactions and cursors on the same database the adapters
    // were built with.
    this.__db = __db;
    this.__insertionAdapterOfCatchupShowEntity = new EntityInsertionAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes below, from 1 for SHOW_ID to 11 for
        // AUTODOWNLOAD. Adding a column means changing both this column list and the bind method,
        // or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `catchup_shows` (`SHOW_ID`,`TITLE`,`DESCRIPTION`,`IMAGE_URL`,`BRAND_ID`,`BRAND_NAME`,`THEME`,`STATION_ID`,`STATION_NAME`,`IS_SUBSCRIBED`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        // A null string is bound as SQL NULL rather than passed to bindString, which does not take
        // null. Every String column below follows the same pattern.
        if (value.getShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        // BRAND_ID and STATION_ID come from primitive getters, so they are always bound as numbers
        // and never as NULL.
        stmt.bindLong(5, value.getBrandId());
        if (value.getBrandName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrandName());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTheme());
        }
        stmt.bindLong(8, value.getStationId());
        if (value.getStationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStationName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers convert
        // back with a non-zero test.
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    // Shared by updateShow and updateShowList, so both use the same SET list and key.
    this.__updateAdapterOfCatchupShowEntity = new EntityDeletionOrUpdateAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts this statement and throws. The
        // calling method then skips setTransactionSuccessful and its transaction rolls back.
        // SHOW_ID appears twice, once in SET and once in WHERE.
        return "UPDATE OR ABORT `catchup_shows` SET `SHOW_ID` = ?,`TITLE` = ?,`DESCRIPTION` = ?,`IMAGE_URL` = ?,`BRAND_ID` = ?,`BRAND_NAME` = ?,`THEME` = ?,`STATION_ID` = ?,`STATION_NAME` = ?,`IS_SUBSCRIBED` = ?,`AUTODOWNLOAD` = ? WHERE `SHOW_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        if (value.getShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getBrandId());
        if (value.getBrandName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrandName());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTheme());
        }
        stmt.bindLong(8, value.getStationId());
        if (value.getStationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStationName());
        }
        final int _tmp;
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Index 12 feeds the WHERE clause. It carries the same value as index 1, so this update
        // can never move a row to a different SHOW_ID. A null SHOW_ID gives WHERE SHOW_ID = NULL,
        // which matches no row, and the update counts zero.
        if (value.getShowId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShowId());
        }
      }
    };
    // Shared statements like this one are compiled once and reused. If a second caller asks while
    // it is in use, that caller gets a fresh statement.
    this.__preparedStmtOfSetAllEpisodesAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every episode of the given show as seen, whatever its start date. Episodes of
        // other shows are untouched.
        final String _query = "\n"
                + "        UPDATE catchup_episodes SET SEEN = 1\n"
                + "        WHERE SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubscribedShowsAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shows whose IS_SUBSCRIBED is not 1 keep their current AUTODOWNLOAD value.
        final String _query = "UPDATE catchup_shows SET AUTODOWNLOAD = ? WHERE IS_SUBSCRIBED == 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubscribedShowAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value comes first and the show id second, which matches bind indexes 1 and 2 in
        // setSubscribedShowAutodownload.
        final String _query = "\n"
                + "        UPDATE catchup_shows SET AUTODOWNLOAD = ?\n"
                + "        WHERE SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insertShow(final CatchupShowEntity show) {
    // Room guard that throws if this blocking method is called while a suspending transaction is
    // in progress, instead of running inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert statement reports for the written row. Under REPLACE,
      // an existing conflicting row is removed first, so the id is that of the newly written row.
      long _result = __insertionAdapterOfCatchupShowEntity.insertAndReturnId(show);
      // Only marking the transaction successful before endTransaction commits it. If
      // insertAndReturnId throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShow(final CatchupShowEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed, which is 0 when no row has this SHOW_ID.
      // Callers can detect a missing show from a zero result.
      _total += __updateAdapterOfCatchupShowEntity.handle(show);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShowList(final List<CatchupShowEntity> showList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per entity and adds up the changed-row counts. For
      // example, three entities of which only two exist in the table give 2. All run in one
      // transaction, so an exception on any entity also undoes the earlier ones. An empty list
      // gives 0.
      _total += __updateAdapterOfCatchupShowEntity.handleMultiple(showList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllEpisodesAsSeen(final String showId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be given back with release, which
    // the finally below does on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllEpisodesAsSeen.acquire();
    int _argIndex = 1;
    // A null showId binds NULL, and SHOW_ID == NULL is never true in SQLite. The call then updates
    // nothing rather than raising an error.
    if (showId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, showId);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is dropped, so callers cannot tell whether the show had any
      // episodes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released inside finally, so the shared statement is returned even when executeUpdateDelete
      // throws.
      __preparedStmtOfSetAllEpisodesAsSeen.release(_stmt);
    }
  }

  @Override
  public Single<Integer> setSubscribedShowsAutodownload(final boolean autodownload) {
    // Nothing runs until the Single is subscribed, and each subscription runs the update again. It
    // runs on whatever thread subscribes, since no scheduler is applied here. The Single emits the
    // number of rows changed.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowsAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        // For example, true binds 1. Every subscribed show then gets AUTODOWNLOAD 1, and the
        // emitted count equals the number of subscribed shows, including those that already had 1.
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          // The int from executeUpdateDelete is boxed for the Single. Zero is emitted as a normal
          // value, not as an error.
          Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSubscribedShowsAutodownload.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> setSubscribedShowAutodownload(final String showId, final boolean autodownload) {
    // Deferred like the bulk version. Acquiring and binding happen inside call, so every
    // subscription reacquires and rebinds the shared statement.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null showId matches no row, and the Single then emits 0.
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, showId);
        }
        __db.beginTransaction();
        try {
          Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSubscribedShowAutodownload.release(_stmt);
        }
      }
    });
  }

  @Override
  public void insertOrUpdate(final CatchupShowEntity item) {
    // Hands off to the interface's default body and passes this, so that body's DAO calls reach
    // the methods of this class. No transaction is opened here.
    CatchupShowsDao.DefaultImpls.insertOrUpdate(this, item);
  }

  @Override
  public void saveSubscriptions(final List<CatchupShowEntity> subscriptions) {
    // Same delegation as insertOrUpdate. Any transaction around the saved list is left to that
    // default body.
    CatchupShowsDao.DefaultImpls.saveSubscriptions(this, subscriptions);
  }

  @Override
  public Flowable<List<CatchupShowSummary>> loadMyLibraryShowsAsFlowable(final int daysToExpire) {
    // Three row sources are merged with UNION. Shows with unseen, unexpired episodes carry their
    // count, shows with any unexpired episode carry 0, and subscribed shows carry 0. The outer
    // GROUP BY then leaves one row per show, and MAX keeps the real count whenever the first
    // branch produced one. An episode counts as unexpired while now is earlier than START_DATE in
    // milliseconds, divided down to Unix seconds, plus daysToExpire days. Unsubscribed shows whose
    // episodes have all expired are left out. Results are ordered by TITLE.
    final String _sql = "\n"
            + "            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND_ID, BRAND_NAME, THEME, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "            (\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_shows\n"
            + "                WHERE IS_SUBSCRIBED == 1\n"
            + "            )\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    // Two arguments are needed because the day count appears in two placeholders, and both get
    // daysToExpire. With 7 the modifier reads '+7 day', so an episode that started 3 days ago
    // still counts and one that started 8 days ago does not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Worked case: show A has two unseen and one seen episode, all unexpired. The first branch
    // yields A with 2 and the second yields A with 0, so MAX gives 2. Subscribed show B has only
    // expired episodes, so it appears only through the third branch and gets 0.
    _statement.bindLong(_argIndex, daysToExpire);
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // The callable runs again whenever catchup_episodes or catchup_shows is written. Marking
    // episodes seen or changing subscriptions therefore pushes a fresh list. The same query object
    // serves every run, so it cannot be released after each call.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        // The false argument means the cursor is used directly rather than copied into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, so it does not grow while being filled. An empty
          // cursor gives an empty list, which is still emitted.
          final List<CatchupShowSummary> _result = new ArrayList<CatchupShowSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupShowSummary _item;
            // Columns are read by position 0 to 10 because the SELECT list is fixed. Reordering
            // that list without changing these indexes would put values into the wrong fields.
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(3)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(3);
            }
            final int _tmpBrandId;
            // STATION_ID is not in this SELECT list, so the summary carries the station name but
            // not its id.
            _tmpBrandId = _cursor.getInt(4);
            final String _tmpBrandName;
            if (_cursor.isNull(5)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(5);
            }
            final String _tmpTheme;
            if (_cursor.isNull(6)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(6);
            }
            final String _tmpStationName;
            if (_cursor.isNull(7)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(7);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(8);
            // Any non-zero integer counts as true, which matches the 1/0 that the writers store.
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(9);
            _tmpAutoDownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            // This is the outer MAX. It holds the unseen, unexpired count, or 0 for shows that
            // qualify only through the other two branches.
            _tmpEpisodesCount = _cursor.getInt(10);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to RoomSQLiteQuery's pool only when this callable is garbage
        // collected, because the Flowable may run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CatchupShowSummary>> loadMyLibraryShowsAsSingle(final int daysToExpire) {
    // Same SQL and bindings as loadMyLibraryShowsAsFlowable, but it runs once per subscription
    // instead of on every table change.
    final String _sql = "\n"
            + "            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND_ID, BRAND_NAME, THEME, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "            (\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_shows\n"
            + "                WHERE IS_SUBSCRIBED == 1\n"
            + "            )\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    // The placeholder appears twice in the SQL, so daysToExpire is bound at both index 1 and index
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, daysToExpire);
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // The callable always returns a list, so a library with no matching shows succeeds with an
    // empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatchupShowSummary> _result = new ArrayList<CatchupShowSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupShowSummary _item;
            // Same positional mapping as the Flowable variant. Both must change together if the
            // SELECT list changes.
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(3)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(3);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(4);
            final String _tmpBrandName;
            if (_cursor.isNull(5)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(5);
            }
            final String _tmpTheme;
            if (_cursor.isNull(6)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(6);
            }
            final String _tmpStationName;
            if (_cursor.isNull(7)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(7);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(8);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(9);
            _tmpAutoDownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(10);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept until the callable is collected, so each new subscription can run it
      // again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CatchupShowSummary>> loadSubscribedShowsAsFlowable() {
    // Reads only catchup_shows, so EPISODES_COUNT is a constant 0 here. GROUP BY SHOW_ID folds any
    // rows that share a SHOW_ID into one.
    final String _sql = "\n"
            + "        SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "        FROM catchup_shows\n"
            + "        WHERE IS_SUBSCRIBED == 1\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    // The SQL has no placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only catchup_shows. Episode changes do not cause a new emission, which matches the
    // fact that no episode data is read.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_shows"}, new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatchupShowSummary> _result = new ArrayList<CatchupShowSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupShowSummary _item;
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(3)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(3);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(4);
            final String _tmpBrandName;
            if (_cursor.isNull(5)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(5);
            }
            final String _tmpTheme;
            if (_cursor.isNull(6)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(6);
            }
            final String _tmpStationName;
            if (_cursor.isNull(7)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(7);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(8);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(9);
            _tmpAutoDownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            // Always 0, taken from the constant column in the SELECT.
            _tmpEpisodesCount = _cursor.getInt(10);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload,_tmpEpisodesCount);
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

  @Override
  public Flowable<CatchupShowEntity> loadShowByShowIdAsFlowable(final String showId) {
    // SELECT * returns columns in table order, so their positions are looked up by name below
    // rather than assumed.
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null showId binds NULL, which matches no row, so the lookup finds nothing.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // When no row matches, the callable returns null. RxRoom runs each refresh through a Maybe, so
    // that refresh emits nothing instead of a null item.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_shows"}, new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result. That happens when
          // the table and this mapping no longer agree.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_ID");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_NAME");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "THEME");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          // Only the first row is mapped, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final long _tmpStationId;
            // STATION_ID is read as a long, while BRAND_ID is read as an int.
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            // Null signals that no show matched. It reaches subscribers as a skipped emission, not
            // as a value.
            _result = null;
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

  @Override
  public Single<CatchupShowEntity> loadShowByShowId(final String showId) {
    // One-shot version of the lookup above. The difference is how a missing row is reported.
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding happens before the Single is returned, so the show id is fixed when the method is
    // called, not when it is subscribed.
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    return RxRoom.createSingle(new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_ID");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_NAME");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "THEME");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final long _tmpStationId;
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            _result = null;
          }
          // A missing show becomes an EmptyResultSetException on the Single's error path, with the
          // SQL text in its message. Subscribers must handle that error rather than expect null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, so resubscribing to the same Single can
        // still run the query.
        _statement.release();
      }
    });
  }

  @Override
  public Single<CatchupShowEntity> loadShowByEpisodeId(final String episodeId) {
    // Finds the show that owns an episode by joining on SHOW_ID. SELECT * returns the columns of
    // both tables, so SHOW_ID appears twice. The join makes both copies equal, so whichever index
    // the name lookup picks gives the same value.
    final String _sql = "SELECT *\n"
            + "        FROM catchup_shows\n"
            + "        INNER JOIN catchup_episodes ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n"
            + "        WHERE catchup_episodes.EPISODE_ID == ?";
    // One placeholder, for the episode id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null episodeId matches nothing, and the Single then fails with EmptyResultSetException.
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_ID");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_NAME");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "THEME");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          // If the join returns several rows, only the first is turned into an entity.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final long _tmpStationId;
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            _result = null;
          }
          if(_result == null) {
            // Reported as an error, as in loadShowByShowId, so an unknown episode and an episode
            // whose show is missing look the same to the caller.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public CatchupShowEntity getShowById(final String showId) {
    // Blocking lookup that runs on the calling thread. It returns null when the show is absent
    // rather than throwing.
    final String _sql = "SELECT * from catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // The guard runs before the query, so a call from inside a suspending transaction fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_ID");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_NAME");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "THEME");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
      final CatchupShowEntity _result;
      // Only the first matching row is used. With no row, the method falls through to null.
      if(_cursor.moveToFirst()) {
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final int _tmpBrandId;
        _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpTheme;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        }
        final long _tmpStationId;
        _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final boolean _tmpIsSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp != 0;
        final boolean _tmpAutoDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
        _tmpAutoDownload = _tmp_1 != 0;
        _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrandId,_tmpBrandName,_tmpTheme,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutoDownload);
      } else {
        _result = null;
      }
      // Null when no row matched, so callers must check before using the result.
      return _result;
    } finally {
      _cursor.close();
      // Released right after its single use, unlike the Rx readers, which keep their query until
      // the callable is collected.
      _statement.release();
    }
  }

  @Override
  public List<CatchupAutodownloadSummary> loadAutodownloadsShowsSummary() {
    // Grouping subscribed shows by AUTODOWNLOAD yields only the distinct values: no rows when
    // nothing is subscribed, one row when all subscribed shows agree, and two rows when they
    // differ. For example, three subscribed shows with AUTODOWNLOAD 1, 1 and 0 give two rows, 0
    // and 1. The query sets no order between them.
    final String _sql = "\n"
            + "        SELECT AUTODOWNLOAD\n"
            + "        FROM catchup_shows\n"
            + "        WHERE IS_SUBSCRIBED == 1\n"
            + "        GROUP BY AUTODOWNLOAD\n"
            + "    ";
    // No placeholders. The query comes from Room's pool and goes back in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, guarded the same way as getShowById.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatchupAutodownloadSummary> _result = new ArrayList<CatchupAutodownloadSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatchupAutodownloadSummary _item;
        final boolean _tmpAutoDownload;
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Non-zero becomes true, matching how the writers store the flag.
        _tmpAutoDownload = _tmp != 0;
        // Each summary holds only the boolean. The length of the list is what shows whether the
        // settings are mixed.
        _item = new CatchupAutodownloadSummary(_tmpAutoDownload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are used. Every column maps directly to a
   * String, int, long or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
