/*
 * Stores catchup episodes and shows in Room's SQLite tables and reads them back as entity objects
 * and RxJava streams. Writes run synchronously, each inside its own transaction on the shared
 * RoomDatabase. Reads bind their arguments into a pooled RoomSQLiteQuery straight away, then
 * return a Flowable, Single or Maybe whose callable runs the query and maps the cursor when
 * subscribed. Dates and download states pass through one ConvertersDb instance in both directions,
 * so values written by the adapters decode the same way on every read. The constructor builds all
 * insert, delete and update statements, so it must finish before any method is used.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.CatchupDownload;
import com.global.db.ConvertersDb;
import com.global.db.EpisodeDownloadSummary;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CatchupEpisodesDao over a single RoomDatabase. It keeps no per-call state apart from
 * the statement objects built once in the constructor, which are shared by every caller of this
 * instance.
 */
public final class CatchupEpisodesDao_Impl implements CatchupEpisodesDao {
  /**
   * Database that all statements and queries run against; it also supplies the transaction begin,
   * mark-successful and end calls used by every write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole episode rows with replace-on-conflict semantics and is used by both saveEpisodes
   * and insert(CatchupEpisodeEntity).
   */
  private final EntityInsertionAdapter<CatchupEpisodeEntity> __insertionAdapterOfCatchupEpisodeEntity;

  /**
   * Writes show rows but skips any row that would conflict on a unique key, so a show already
   * stored keeps its old title, subscription and auto-download values.
   */
  private final EntityInsertionAdapter<CatchupShowEntity> __insertionAdapterOfCatchupShowEntity;

  /**
   * Deletes one episode row, matching on its EPISODE_ID only.
   */
  private final EntityDeletionOrUpdateAdapter<CatchupEpisodeEntity> __deletionAdapterOfCatchupEpisodeEntity;

  /**
   * Reusable UPDATE that sets DOWNLOAD_STATE for rows with a given DOWNLOAD_MANAGER_ID; acquired
   * and released around each call to updateDownloadState.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  /**
   * Reusable UPDATE that sets the download id, state and date of one episode; acquired and
   * released around each call to updateDownloadId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

  /**
   * Shared converter for Date to Long timestamps, DownloadState to int and int to ShowType. Writes
   * and reads must use the same instance so a stored value decodes back to the value that was
   * written.
   */
  private final ConvertersDb __convertersDb = new ConvertersDb();

  public CatchupEpisodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatchupEpisodeEntity = new EntityInsertionAdapter<CatchupEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict SQLite deletes the old row and inserts this one, so every column,
        // including DOWNLOAD_STATE, DOWNLOAD_DATE and SEEN, takes the new entity's value. The
        // twelve placeholders are filled by position in bind below, so the column order here and
        // the bind indices must change together.
        return "INSERT OR REPLACE INTO `catchup_episodes` (`EPISODE_ID`,`SHOW_ID`,`START_DATE`,`END_DATE`,`FILE_URL`,`FILEPATH`,`DOWNLOAD_MANAGER_ID`,`DOWNLOAD_STATE`,`DOWNLOAD_DATE`,`SEEN`,`UNIVERSAL_LINK`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupEpisodeEntity value) {
        // Each nullable text field is checked first so that SQL NULL is bound explicitly instead
        // of passing null to bindString.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowId());
        }
        // Dates are stored as Long timestamps from the converter; when the converter gives null
        // the column is set to SQL NULL rather than to a number.
        final Long _tmp = __convertersDb.dateToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __convertersDb.dateToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getFileRemoteUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileRemoteUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // The download manager id is a primitive long, so it is always bound as a number and never
        // as NULL.
        stmt.bindLong(7, value.getDownloadManagerId());
        // The enum is stored as the integer the converter produces; every read turns it back with
        // intToDownloadState, so the two mappings must stay inverse to each other.
        stmt.bindLong(8, __convertersDb.downloadStateToTnt(value.getDownloadState()));
        final Long _tmp_2 = __convertersDb.dateToTimestamp(value.getDownloadDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Seen is a three-state Boolean: null stays NULL, true becomes 1 and false becomes 0.
        // Reads restore the same three states, so an unknown value is not turned into false.
        final Integer _tmp_3;
        if (value.getSeen() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSeen() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getUniversalLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUniversalLink());
        }
        // Auto-download is a primitive boolean and is stored as 1 or 0; reads treat any non-zero
        // value as true.
        stmt.bindLong(12, value.getAutoDownload() ? 1L : 0L);
      }
    };
    this.__insertionAdapterOfCatchupShowEntity = new EntityInsertionAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE a conflicting row is left as it was and nothing is written. On Android
        // the returned row id is -1 in that case, which callers of insert(CatchupShowEntity) can
        // check.
        return "INSERT OR IGNORE INTO `catchup_shows` (`SHOW_ID`,`TITLE`,`DESCRIPTION`,`IMAGE_URL`,`BRAND_ID`,`BRAND_NAME`,`THEME`,`STATION_ID`,`STATION_NAME`,`IS_SUBSCRIBED`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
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
        // Brand id is a primitive and is always bound as a number.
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
        // Station id is also primitive and is bound directly.
        stmt.bindLong(8, value.getStationId());
        if (value.getStationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStationName());
        }
        // Both flags are stored as 1 or 0, the same encoding the episode table uses for
        // AUTODOWNLOAD.
        stmt.bindLong(10, value.isSubscribed() ? 1L : 0L);
        stmt.bindLong(11, value.getAutoDownload() ? 1L : 0L);
      }
    };
    this.__deletionAdapterOfCatchupEpisodeEntity = new EntityDeletionOrUpdateAdapter<CatchupEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column identifies the row, so the entity's other fields can be stale
        // without changing which row is removed.
        return "DELETE FROM `catchup_episodes` WHERE `EPISODE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupEpisodeEntity value) {
        // A null episode id binds NULL, and because EPISODE_ID = NULL is never true in SQL, no row
        // is deleted.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    // Matches on DOWNLOAD_MANAGER_ID rather than on the episode key, so it updates every row
    // sharing that id and none when the id is unknown.
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE catchup_episodes SET DOWNLOAD_STATE = ? WHERE DOWNLOAD_MANAGER_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are bound in the order manager id, state, date, episode id by
        // updateDownloadId; this order must match the SET and WHERE clauses.
        final String _query = "UPDATE catchup_episodes SET DOWNLOAD_MANAGER_ID = ?, DOWNLOAD_STATE = ?, DOWNLOAD_DATE = ? WHERE EPISODE_ID == ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction, so either every episode is written or, if any
   * insert throws, none are. The returned ids follow the order of the input list, one per episode.
   */
  @Override
  public List<Long> saveEpisodes(final List<CatchupEpisodeEntity> episodes) {
    // Guards against calling this blocking method while a suspending Room transaction is in
    // progress on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With the replace strategy each id is the row id of the row as newly written, even when an
      // older row with the same key was removed first.
      List<Long> _result = __insertionAdapterOfCatchupEpisodeEntity.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction commits only if setTransactionSuccessful ran; an exception thrown before
      // that line makes endTransaction roll back all the inserts.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CatchupEpisodeEntity episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCatchupEpisodeEntity.insertAndReturnId(episode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CatchupShowEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCatchupShowEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEpisode(final CatchupEpisodeEntity episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCatchupEpisodeEntity.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CatchupShowEntity show, final CatchupEpisodeEntity episode) {
    // No suspending-transaction check comes before this transaction, unlike the single-entity
    // write methods.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      CatchupEpisodesDao.DefaultImpls.insert(this, show, episode);
      // Transactions begun by this DAO's other write methods during the call nest inside this one,
      // so nothing is committed unless the call above returns without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadState(final long downloadId, final DownloadState downloadState) {
    __db.assertNotSuspendingTransaction();
    // Acquiring the shared statement either reuses the cached compiled UPDATE or creates one; it
    // must be handed back with release, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction opens; index 1 is the new state and index 2 the
    // id in the WHERE clause.
    _stmt.bindLong(_argIndex, __convertersDb.downloadStateToTnt(downloadState));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure, so the shared statement
      // becomes available to the next caller.
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  /**
   * Stores a new download id, state and date for one episode. The state is a raw int, so callers
   * must pass the same integer encoding that downloadStateToTnt produces, or reads will decode it
   * differently.
   */
  @Override
  public void updateDownloadId(final String episodeId, final long downloadManagerId,
      final int state, final Date downloadDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadManagerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // A null downloadDate clears DOWNLOAD_DATE to NULL instead of leaving the old date in place.
    final Long _tmp = __convertersDb.dateToTimestamp(downloadDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // A null episodeId binds NULL, and since EPISODE_ID == NULL never matches, the update then
    // changes no rows.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, episodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadId.release(_stmt);
    }
  }

  /**
   * Streams the still-valid episodes of one show joined with the show's brand, theme, image and
   * description, and emits a new list whenever either table changes.
   */
  @Override
  public Flowable<List<CatchupEpisodeWithExtras>> loadEpisodesByShowId(final String showId,
      final int daysToExpire) {
    // Keeps an episode while the current time is before START_DATE plus daysToExpire days.
    // START_DATE is held in milliseconds, so it is divided by 1000 for unixepoch. For example
    // 1700000000000 becomes 1700000000 seconds, and with daysToExpire 7 the modifier reads '+7
    // day', so the row stays until seven days after that moment in UTC. GROUP BY yields one row
    // per episode even if the join matches several show rows.
    final String _sql = "\n"
            + "        SELECT catchup_episodes.EPISODE_ID, catchup_episodes.SHOW_ID, catchup_episodes.START_DATE, catchup_episodes.END_DATE, catchup_episodes.FILE_URL, catchup_episodes.FILEPATH, catchup_episodes.DOWNLOAD_MANAGER_ID, catchup_episodes.DOWNLOAD_STATE, catchup_episodes.DOWNLOAD_DATE, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_shows.IMAGE_URL, catchup_shows.DESCRIPTION, catchup_episodes.UNIVERSAL_LINK, catchup_episodes.AUTODOWNLOAD \n"
            + "            FROM catchup_episodes\n"
            + "            INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "            WHERE catchup_episodes.SHOW_ID == ? AND datetime('now') < datetime(START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "            GROUP BY catchup_episodes.EPISODE_ID\n"
            + "    ";
    // Takes a pooled query object sized for two arguments; the bindings made now are reused each
    // time the Flowable re-runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // The table names tell Room which tables to observe; a write to either one re-runs the
    // callable and emits a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<CatchupEpisodeWithExtras>>() {
      @Override
      public List<CatchupEpisodeWithExtras> call() throws Exception {
        // This query lists its columns explicitly, so the mapping below reads them by fixed
        // position, 0 for EPISODE_ID through 14 for UNIVERSAL_LINK, and must change if the select
        // list is reordered.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatchupEpisodeWithExtras> _result = new ArrayList<CatchupEpisodeWithExtras>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(0)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(0);
            }
            final String _tmpShowId;
            if (_cursor.isNull(1)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(1);
            }
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(2);
            }
            // START_DATE is required: if the converter gives null for this row, mapping stops with
            // IllegalStateException and the Flowable delivers it as an error instead of a list.
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(3);
            }
            // END_DATE may be absent and is passed on as whatever the converter returns, including
            // null.
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFileRemoteUrl;
            if (_cursor.isNull(4)) {
              _tmpFileRemoteUrl = null;
            } else {
              _tmpFileRemoteUrl = _cursor.getString(4);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(5)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(5);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(6);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            // The stored integer is turned back into the enum by the inverse of the mapping used
            // on insert.
            _tmp_3 = _cursor.getInt(7);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadDate;
            final Long _tmp_4;
            if (_cursor.isNull(8)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(8);
            }
            // The download date is optional and stays null when the column holds NULL.
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_4);
            final int _tmpBrandId;
            // Brand id comes from the joined show row at position 9.
            _tmpBrandId = _cursor.getInt(9);
            final String _tmpBrandName;
            if (_cursor.isNull(10)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(10);
            }
            final String _tmpEpisodeTheme;
            if (_cursor.isNull(11)) {
              _tmpEpisodeTheme = null;
            } else {
              _tmpEpisodeTheme = _cursor.getString(11);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(12)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(12);
            }
            final String _tmpEpisodeDescription;
            if (_cursor.isNull(13)) {
              _tmpEpisodeDescription = null;
            } else {
              _tmpEpisodeDescription = _cursor.getString(13);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(14)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(14);
            }
            // Constructor arguments follow the cursor order: episode fields first, then the show's
            // brand, theme, image and description, then the universal link.
            _result.add(new CatchupEpisodeWithExtras(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpBrandId,_tmpBrandName,_tmpEpisodeTheme,_tmpImageUrl,_tmpEpisodeDescription,_tmpUniversalLink));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // Flowable may re-run the same bound statement on every table change until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one episode by key as a Single that fails with EmptyResultSetException when no row
   * matches.
   */
  @Override
  public Single<CatchupEpisodeEntity> loadEpisodeById(final String episodeId) {
    final String _sql = "SELECT * FROM catchup_episodes WHERE EPISODE_ID == ?";
    // One argument slot is reserved for the episode id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // A Single runs the query once per subscription and does not observe the table.
    return RxRoom.createSingle(new Callable<CatchupEpisodeEntity>() {
      @Override
      public CatchupEpisodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each index is looked up by name; a missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupEpisodeEntity _result;
          // Only the first row is mapped; because the query matches on the key, it normally yields
          // one row or none.
          if(_cursor.moveToFirst()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            // Same rule as in the list queries: an episode with no START_DATE cannot be mapped and
            // ends the Single with IllegalStateException.
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFileRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfFileRemoteUrl)) {
              _tmpFileRemoteUrl = null;
            } else {
              _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_4);
            final Boolean _tmpSeen;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
            }
            // Restores the three states written by the insert adapter: NULL becomes null, 0
            // becomes false and any other number, such as 1 or 2, becomes true.
            _tmpSeen = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpAutoDownload;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoDownload);
            // Any non-zero value counts as enabled.
            _tmpAutoDownload = _tmp_6 != 0;
            _result = new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink,_tmpAutoDownload);
          } else {
            _result = null;
          }
          // An empty cursor leaves the result null, which becomes an EmptyResultSetException whose
          // message includes the SQL, so subscribers get an error rather than a null item.
          if (_result == null) {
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

  /**
   * Loads every stored episode whose id is in the given list, as a one-shot Single. Rows come back
   * in the order SQLite returns them, not in input order, and duplicate ids in the input do not
   * duplicate rows.
   */
  @Override
  public Single<List<CatchupEpisodeEntity>> loadByEpisodesIds(final List<String> episodesIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM catchup_episodes WHERE EPISODE_ID IN (");
    // A null list fails here with NullPointerException, before any SQL is built.
    final int _inputSize = episodesIds.size();
    // Adds one placeholder per id: three ids give IN (?,?,?) and an argument count of 3. An empty
    // list gives IN (), which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order starting at index 1, putting NULL for a null entry; a NULL entry
    // never matches any row.
    for (String _item : episodesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Unlike loadEpisodeById this emits an empty list, not an error, when nothing matches.
    return RxRoom.createSingle(new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          // Sizing the list from the cursor count avoids regrowing it while rows are added.
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            // A row without a start date aborts the whole list with IllegalStateException rather
            // than being skipped.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFileRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfFileRemoteUrl)) {
              _tmpFileRemoteUrl = null;
            } else {
              _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_4);
            final Boolean _tmpSeen;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpAutoDownload;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_6 != 0;
            _result.add(new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink,_tmpAutoDownload));
          }
          // Returns every matched row, in cursor order.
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

  /**
   * Watches a single episode by key as a stream of lists: the list is empty while the row is
   * missing and holds one entity once it exists, and it re-emits after every change to
   * catchup_episodes.
   */
  @Override
  public Flowable<List<CatchupEpisodeEntity>> loadByEpisodeIdAsFlowableList(final String episodeId) {
    final String _sql = "SELECT * FROM catchup_episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Only catchup_episodes is observed here, so writes that touch catchup_shows alone do not
    // trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes"}, new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          // The list normally holds zero or one element because the filter is on the key column.
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFileRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfFileRemoteUrl)) {
              _tmpFileRemoteUrl = null;
            } else {
              _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_4);
            final Boolean _tmpSeen;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpAutoDownload;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_6 != 0;
            _result.add(new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink,_tmpAutoDownload));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization for the same reason as the other Flowable: the bound statement
        // is reused by every re-run.
        _statement.release();
      }
    });
  }

  /**
   * Returns, once, every episode whose START_DATE plus daysToExpire days is already in the past,
   * over all shows. It uses the same date expression as loadEpisodesByShowId with the comparison
   * reversed.
   */
  @Override
  public Single<List<CatchupEpisodeEntity>> loadExpiredEpisodes(final int daysToExpire) {
    // The comparison is strict on both sides. An episode whose expiry moment equals the current
    // second, to the second, is neither returned here nor by loadEpisodesByShowId. With START_DATE
    // 1700000000000 and daysToExpire 1, a row is returned from one day after 1700000000 seconds in
    // UTC.
    final String _sql = "\n"
            + "        SELECT * FROM catchup_episodes\n"
            + "            WHERE datetime('now') > datetime(START_DATE/1000, 'unixepoch', '+' || ? || ' day')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The day count is bound as an integer and joined into the modifier string by SQLite, so 3
    // becomes '+3 day'.
    _statement.bindLong(_argIndex, daysToExpire);
    return RxRoom.createSingle(new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          // No join is made here, so expired episodes are returned even when their show row is
          // missing.
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFileRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfFileRemoteUrl)) {
              _tmpFileRemoteUrl = null;
            } else {
              _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_4);
            final Boolean _tmpSeen;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpAutoDownload;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_6 != 0;
            _result.add(new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink,_tmpAutoDownload));
          }
          // An empty list means no episode has passed its expiry yet.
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

  /**
   * Streams download summaries of episodes in a given state, joining the show title. The state is
   * a raw int, so callers must pass the converter's encoding. The list re-emits whenever either
   * table changes.
   */
  @Override
  public Flowable<List<EpisodeDownloadSummary>> loadEpisodeDownloadSummaryByDownloadState(
      final int state) {
    // The REMOTE_URL alias renames FILE_URL in the result. SHOW_TYPE is the literal 1 on every
    // row, not a stored column, and the inner join drops episodes that have no matching show row.
    final String _sql = "\n"
            + "        SELECT catchup_episodes.EPISODE_ID, catchup_episodes.DOWNLOAD_MANAGER_ID, catchup_shows.TITLE, catchup_episodes.FILE_URL AS REMOTE_URL, catchup_episodes.FILEPATH, 1 AS SHOW_TYPE\n"
            + "        FROM catchup_episodes\n"
            + "        INNER JOIN catchup_shows ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n"
            + "        WHERE catchup_episodes.DOWNLOAD_STATE == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<EpisodeDownloadSummary>>() {
      @Override
      public List<EpisodeDownloadSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position in the order of the select list: id, manager id, title,
          // URL, path, show type.
          final List<EpisodeDownloadSummary> _result = new ArrayList<EpisodeDownloadSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEpisodeId;
            if (_cursor.isNull(0)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(0);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(1);
            final String _tmpShowTitle;
            if (_cursor.isNull(2)) {
              _tmpShowTitle = null;
            } else {
              _tmpShowTitle = _cursor.getString(2);
            }
            final String _tmpRemoteUrl;
            if (_cursor.isNull(3)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _cursor.getString(3);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(4)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(4);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            // Every summary gets the ShowType the converter maps from the literal 1, so all
            // results carry the same type.
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            // One summary per joined row; an episode linked to several matching show rows would
            // appear once for each.
            _result.add(new EpisodeDownloadSummary(_tmpEpisodeId,_tmpDownloadManagerId,_tmpShowTitle,_tmpRemoteUrl,_tmpFilePath,_tmpShowType));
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

  /**
   * Looks up the download with a given manager id together with its show's details. It returns a
   * Maybe that completes empty when no row matches.
   */
  @Override
  public Maybe<CatchupDownload> loadByDownloadId(final long downloadId) {
    // DOWNLOAD_MANAGER_ID is unqualified, which works because only catchup_episodes has that
    // column in this join.
    final String _sql = "\n"
            + "        SELECT catchup_episodes.SHOW_ID, catchup_episodes.EPISODE_ID, catchup_episodes.DOWNLOAD_STATE, 1 AS SHOW_TYPE, catchup_shows.TITLE, catchup_shows.BRAND_ID, catchup_shows.BRAND_NAME, catchup_shows.THEME, catchup_episodes.FILEPATH, catchup_shows.IMAGE_URL, catchup_episodes.UNIVERSAL_LINK, catchup_episodes.AUTODOWNLOAD\n"
            + "        FROM catchup_episodes\n"
            + "        INNER JOIN catchup_shows ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n"
            + "        WHERE DOWNLOAD_MANAGER_ID==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // Unlike the other reads this uses Maybe.fromCallable directly, so it neither observes the
    // tables nor switches threads; the query runs on whichever thread subscribes.
    return Maybe.fromCallable(new Callable<CatchupDownload>() {
      @Override
      public CatchupDownload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CatchupDownload _result;
          // When several episodes share the same download manager id, only the first row returned
          // is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(1)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(1);
            }
            final DownloadState _tmpDownloadState;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp);
            final String _tmpShowTitle;
            // Positions follow the select list: show id at 0, episode id at 1, state at 2, then
            // title through auto-download at 4 to 11.
            if (_cursor.isNull(4)) {
              _tmpShowTitle = null;
            } else {
              _tmpShowTitle = _cursor.getString(4);
            }
            final int _tmpBrandId;
            _tmpBrandId = _cursor.getInt(5);
            final String _tmpBrandName;
            if (_cursor.isNull(6)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(6);
            }
            final String _tmpShowTheme;
            if (_cursor.isNull(7)) {
              _tmpShowTheme = null;
            } else {
              _tmpShowTheme = _cursor.getString(7);
            }
            final String _tmpShowFilePath;
            if (_cursor.isNull(8)) {
              _tmpShowFilePath = null;
            } else {
              _tmpShowFilePath = _cursor.getString(8);
            }
            final String _tmpShowImageUrl;
            if (_cursor.isNull(9)) {
              _tmpShowImageUrl = null;
            } else {
              _tmpShowImageUrl = _cursor.getString(9);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(10)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(10);
            }
            final boolean _tmpAutoDownload;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(11);
            // Any non-zero AUTODOWNLOAD value counts as enabled.
            _tmpAutoDownload = _tmp_2 != 0;
            _result = new CatchupDownload(_tmpShowId,_tmpEpisodeId,_tmpDownloadState,null,_tmpShowTitle,_tmpBrandId,_tmpBrandName,_tmpShowTheme,_tmpShowFilePath,_tmpShowImageUrl,_tmpUniversalLink,_tmpAutoDownload);
          } else {
            _result = null;
          }
          // A null result makes Maybe.fromCallable complete without an item instead of signalling
          // an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is collected, so the bound statement stays
        // valid for each subscription until then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an immutable empty list, so this DAO declares no extra converter classes that must be
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
