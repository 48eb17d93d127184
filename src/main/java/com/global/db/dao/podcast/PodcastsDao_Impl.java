/*
 * Stores and reads podcast shows and their episodes in two SQLite tables, episodes and shows,
 * which are linked by episodes.FK_SHOW_ID = shows.PK_SHOW_ID. Writes go through insertion and
 * update adapters, or through reusable prepared statements built once in the constructor. Each
 * write runs in a begin, mark-successful, end transaction, so an exception rolls the change back.
 * Reads bind their arguments into a pooled query, then map cursor rows field by field into
 * entities or summary objects, converting dates, enums, booleans and category lists through one
 * shared ConvertersDb. Synchronous methods run on the calling thread; the RxJava variants wait for
 * subscription, and the Flowable and Observable ones re-run their query whenever a table they name
 * changes.
 */
package com.global.db.dao.podcast;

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

import com.global.db.ConvertersDb;
import com.global.db.EpisodeDownloadSummary;
import com.global.db.PodcastDownload;
import com.global.db.ShowDownload;
import com.global.db.ShowDownloadsSummary;
import com.global.guacamole.data.bff.navigation.LinkType;
import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastsDao_Impl extends PodcastsDao {
  // Database that every method here runs against. It supplies the transaction calls used by the
  // writes and the table invalidation tracking that the Flowable and Observable queries listen to.
  private final RoomDatabase __db;

  // Writes one full episodes row per call. It is built once in the constructor and reused by
  // insert(PodcastEpisodesEntity), so the INSERT text and its binding order live in one place.
  private final EntityInsertionAdapter<PodcastEpisodesEntity> __insertionAdapterOfPodcastEpisodesEntity;

  // Writes one full shows row per call and is reused by insert(PodcastShowsEntity). It follows the
  // same key and OR REPLACE rules as the episode adapter.
  private final EntityInsertionAdapter<PodcastShowsEntity> __insertionAdapterOfPodcastShowsEntity;

  // Rewrites every column of an existing shows row, matched by PK_SHOW_ID. It is used only by
  // update(PodcastShowsEntity...), which returns the number of rows it changed.
  private final EntityDeletionOrUpdateAdapter<PodcastShowsEntity> __updateAdapterOfPodcastShowsEntity;

  // Reusable UPDATE keyed by DOWNLOAD_MANAGER_ID. Every acquire must be paired with a release in a
  // finally block, as updateDownloadState does, or the shared statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  // Reusable UPDATE that sets the download id, state and time of one episode, keyed by EPISODE_ID.
  // It is acquired and released only by updateDownloadId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

  // Reusable DELETE keyed by EPISODE_ID. It is acquired and released only by deleteEpisode.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisode;

  // Reusable UPDATE that marks a show's episodes as seen. It is acquired inside the Completable's
  // callable, so each subscription takes and returns it.
  private final SharedSQLiteStatement __preparedStmtOfSetAllPodcastEpisodesAsSeen;

  // One converter instance shared by every bind and read path. A value written with
  // dateToTimestamp, downloadStateToTnt, showTypeToTnt or linkTypeToInt is read back through the
  // matching fromTimestamp, intToDownloadState, intToShowType or intToLinkType of the same object,
  // so each pair must stay inverse for round trips to hold.
  private final ConvertersDb __convertersDb = new ConvertersDb();

  // Builds every adapter and prepared statement up front against the given database. Each one only
  // defines its SQL and how to bind it; no statement runs until a DAO method is called.
  public PodcastsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastEpisodesEntity = new EntityInsertionAdapter<PodcastEpisodesEntity>(__db) {
      @Override
      public String createQuery() {
        // The first value goes through nullif(?, 0), so an entity whose pkEpisodeId is 0 inserts
        // NULL into PK_EPISODE_ID and lets SQLite choose the key when that column is the integer
        // primary key. Any other value, say 42, is used as given, and with OR REPLACE it
        // overwrites a row already holding key 42 instead of failing.
        return "INSERT OR REPLACE INTO `episodes` (`PK_EPISODE_ID`,`FK_SHOW_ID`,`EPISODE_ID`,`HREF`,`AIRTIME`,`TITLE`,`AUTHOR`,`DESCRIPTION`,`EXPLICIT`,`SIZE`,`DURATION`,`PUB_DATE`,`EXT_PUB_DATE`,`REMOTE_URL`,`DOWNLOAD_MANAGER_ID`,`DOWNLOAD_STATE`,`DOWNLOAD_TIME`,`FILEPATH`,`IMAGE_URL`,`UNIVERSAL_LINK`,`SEEN`,`NEXT_CONTENT_LINK_HREF`,`NEXT_CONTENT_LINK_TYPE`,`AUTODOWNLOAD`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisodesEntity value) {
        // Parameter positions must follow the column list exactly: 1 is PK_EPISODE_ID and 24 is
        // AUTODOWNLOAD. The key and FK_SHOW_ID are primitives and are always bound as numbers; a
        // key of 0 reaches the nullif above and becomes NULL.
        stmt.bindLong(1, value.getPkEpisodeId());
        stmt.bindLong(2, value.getFkShowId());
        // Each nullable text field is bound as SQL NULL, not as an empty string, so the read
        // paths' isNull checks give back null for the same field.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpisodeId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        // Airtime is stored as the number returned by dateToTimestamp. When the converter yields
        // null the column gets NULL, and every read path here then throws IllegalStateException
        // for that row.
        final Long _tmp = __convertersDb.dateToTimestamp(value.getAirtime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // Booleans are stored as 1 or 0, and the reads turn any non-zero value back into true. For
        // example, explicit = true is stored as 1 and read back as true.
        final int _tmp_1 = value.isExplicit() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Size and duration are primitive longs, so they are always bound as numbers and can never
        // be NULL in a row written here.
        stmt.bindLong(10, value.getSize());
        stmt.bindLong(11, value.getDuration());
        if (value.getPubDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPubDate());
        }
        if (value.getExtPubDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtPubDate());
        }
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteUrl());
        }
        // The download manager id is bound as a plain number. updateDownloadState and
        // loadByDownloadId later look rows up by this value, so every episode sharing the same id
        // is affected by those calls.
        stmt.bindLong(15, value.getDownloadManagerId());
        // Download state is stored as whatever integer downloadStateToTnt produces.
        // intToDownloadState must map that integer back to the same state on read, and
        // updateDownloadId expects callers to pass integers from the same scheme.
        stmt.bindLong(16, __convertersDb.downloadStateToTnt(value.getDownloadState()));
        // Download time follows the same rule as airtime: a null converter result is stored as
        // NULL, and reading such a row later throws IllegalStateException.
        final Long _tmp_2 = __convertersDb.dateToTimestamp(value.getDownloadTime());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFilePath());
        }
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEpisodeImage());
        }
        if (value.getUniversalLink() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUniversalLink());
        }
        final int _tmp_3 = value.getSeen() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getNextContentLinkHref() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNextContentLinkHref());
        }
        // The next-content link type is stored as the integer from linkTypeToInt and decoded with
        // intToLinkType on read.
        stmt.bindLong(23, __convertersDb.linkTypeToInt(value.getNextContentLinkType()));
        final int _tmp_4 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
      }
    };
    this.__insertionAdapterOfPodcastShowsEntity = new EntityInsertionAdapter<PodcastShowsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same key rule as the episodes insert. PK_SHOW_ID 0 becomes NULL through nullif, so the
        // show gets a new key; a non-zero key with OR REPLACE overwrites the existing show with
        // that key.
        return "INSERT OR REPLACE INTO `shows` (`PK_SHOW_ID`,`SCHEDULE_SHOW_ID`,`SHOW_ID`,`HREF`,`TITLE`,`AUTHOR`,`SHOW_TYPE`,`IMAGE_URL`,`DESCRIPTION`,`CATEGORIES`,`IS_SUBSCRIBED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastShowsEntity value) {
        // Positions 1 to 11 follow the column list: key, schedule id, show id, href, title,
        // author, show type, image, description, categories and subscription flag.
        stmt.bindLong(1, value.getPkId());
        stmt.bindLong(2, value.getScheduleShowId());
        if (value.getShowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        // The show type is stored as the integer from showTypeToTnt. Queries that filter by type,
        // such as loadShowDownloadsSummaryAsFlowable, convert their argument the same way, so the
        // two stay comparable.
        stmt.bindLong(7, __convertersDb.showTypeToTnt(value.getShowType()));
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpisodeImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // Categories are serialized into one text column. A null list is stored as NULL and never
        // reaches fromListOfCategoryItems, so that converter does not have to handle null.
        final String _tmp = value.getCategories() == null ? null : __convertersDb.fromListOfCategoryItems(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The subscription flag is stored as 1 or 0; loadSubscribedShowsAsFlowable matches it with
        // IS_SUBSCRIBED = 1.
        final int _tmp_1 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__updateAdapterOfPodcastShowsEntity = new EntityDeletionOrUpdateAdapter<PodcastShowsEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw instead of silently replacing rows.
        // The exception leaves update() before setTransactionSuccessful, so the whole batch is
        // rolled back.
        return "UPDATE OR ABORT `shows` SET `PK_SHOW_ID` = ?,`SCHEDULE_SHOW_ID` = ?,`SHOW_ID` = ?,`HREF` = ?,`TITLE` = ?,`AUTHOR` = ?,`SHOW_TYPE` = ?,`IMAGE_URL` = ?,`DESCRIPTION` = ?,`CATEGORIES` = ?,`IS_SUBSCRIBED` = ? WHERE `PK_SHOW_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastShowsEntity value) {
        // Binds the same eleven values as the shows insert, in the same positions, and then binds
        // the key a second time for the WHERE clause.
        stmt.bindLong(1, value.getPkId());
        stmt.bindLong(2, value.getScheduleShowId());
        if (value.getShowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        stmt.bindLong(7, __convertersDb.showTypeToTnt(value.getShowType()));
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpisodeImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        final String _tmp = value.getCategories() == null ? null : __convertersDb.fromListOfCategoryItems(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final int _tmp_1 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Parameter 12 feeds WHERE PK_SHOW_ID = ?. Because it equals parameter 1, the key is
        // rewritten to itself, and a show whose key is not in the table changes no row and adds 0
        // to the total.
        stmt.bindLong(12, value.getPkId());
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by download manager id, not by episode id, so every episode carrying
        // that id gets the new state.
        final String _query = "UPDATE episodes SET DOWNLOAD_STATE = ? WHERE DOWNLOAD_MANAGER_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three download fields are set in one statement keyed by EPISODE_ID, so a reader
        // never sees the new id together with the old state or time.
        final String _query = "UPDATE episodes SET DOWNLOAD_MANAGER_ID = ?, DOWNLOAD_STATE = ?, DOWNLOAD_TIME = ? WHERE EPISODE_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by the episode's text id rather than by its numeric key.
        final String _query = "DELETE FROM episodes WHERE EPISODE_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllPodcastEpisodesAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is compared with FK_SHOW_ID, so the caller passes the show's numeric key,
        // not its SHOW_ID text.
        final String _query = "\n"
                + "        UPDATE episodes SET SEEN = 1\n"
                + "        WHERE FK_SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Inserts one episode in its own transaction and returns the row id SQLite reports for it. When
  // pkEpisodeId is 0, this return value is how the caller learns the key that was assigned.
  @Override
  public long insert(final PodcastEpisodesEntity episode) {
    // Room's check that this blocking transaction is not started while a suspending transaction is
    // already open on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastEpisodesEntity.insertAndReturnId(episode);
      // Marking success is what makes endTransaction commit. If insertAndReturnId throws, this
      // line is skipped, and the finally ends the transaction without success, so the insert is
      // rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one show in its own transaction and returns the row id SQLite reports. The
  // nullif rule means a pkId of 0 gets a fresh key.
  @Override
  public long insert(final PodcastShowsEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastShowsEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies all the given shows in one transaction and returns the total number of rows changed.
  // For example, three shows where one has no matching PK_SHOW_ID return 2. An empty array runs no
  // statement and returns 0. If any row violates a constraint, all of them roll back.
  @Override
  public int update(final PodcastShowsEntity... shows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfPodcastShowsEntity.handleMultiple(shows);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited two-entity insert inside one transaction, so the statements it issues
  // commit together. An exception part way through skips setTransactionSuccessful and rolls back
  // every statement it ran.
  @Override
  public void insert(final PodcastShowsEntity show, final PodcastEpisodesEntity episode) {
    __db.beginTransaction();
    try {
      super.insert(show, episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited insert-or-update logic in a transaction. A read followed by a write inside
  // it cannot be interleaved with another writer's commit between the two steps.
  @Override
  public void insertOrUpdate(final PodcastShowsEntity show) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited seen-marking logic in a transaction, so all the rows it touches are
  // committed together or not at all.
  @Override
  public void setAllEpisodesAsSeen(final String showId) {
    __db.beginTransaction();
    try {
      super.setAllEpisodesAsSeen(showId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets a new state on every episode whose DOWNLOAD_MANAGER_ID equals downloadId and returns how
  // many rows changed. The result is 0 when no episode carries that id, and more than 1 when
  // several share it.
  @Override
  public int updateDownloadState(final long downloadId, final DownloadState downloadState) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired first and released in the finally only after
    // endTransaction, so it is never handed to another caller while still bound or running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // The state is converted with downloadStateToTnt before binding, so the stored integer uses
    // the same scheme as the episode insert adapter.
    _stmt.bindLong(_argIndex, __convertersDb.downloadStateToTnt(downloadState));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows the UPDATE changed, and that count is
      // returned unchanged.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  // Records the download id, state and start time for one episode. Unlike updateDownloadState,
  // state is bound as a raw int with no converter, so the caller must pass the integer
  // downloadStateToTnt gives for the intended state. An unknown episode id changes nothing and
  // reports nothing.
  @Override
  public void updateDownloadId(final String episodeId, final long downloadManagerId,
      final int state, final Date downloadTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadManagerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // A null downloadTime, or a converter result of null, stores NULL in DOWNLOAD_TIME. Any later
    // full-episode read of that row then throws IllegalStateException.
    final Long _tmp = __convertersDb.dateToTimestamp(downloadTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // A null episodeId is bound as NULL, and EPISODE_ID == NULL is never true in SQL, so the call
    // updates no row.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, episodeId);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, which is why callers cannot tell whether an episode
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadId.release(_stmt);
    }
  }

  // Removes every episode row whose EPISODE_ID matches, in its own transaction. A null id binds
  // NULL, which matches no row, so nothing is deleted.
  @Override
  public void deleteEpisode(final String episodeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisode.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteEpisode.release(_stmt);
    }
  }

  // Returns a Completable whose work runs only when it is subscribed, and runs again on each
  // subscription. Any exception from the update reaches the subscriber as onError, after the
  // transaction has rolled back.
  @Override
  public Completable setAllPodcastEpisodesAsSeen(final String fkShowId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside the callable, not when the Completable is built, so
        // each subscription takes its own and gives it back in the finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllPodcastEpisodesAsSeen.acquire();
        int _argIndex = 1;
        // A null fkShowId binds NULL, and FK_SHOW_ID == NULL matches no row, so the Completable
        // still completes normally.
        if (fkShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fkShowId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Callable<Void> must return something, and Completable ignores the value; it only
          // signals completion.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetAllPodcastEpisodesAsSeen.release(_stmt);
        }
      }
    });
  }

  // Looks up the show and episode details for a download id as a Maybe. It completes empty when no
  // episode has that DOWNLOAD_MANAGER_ID, and reads only the first row when several match.
  @Override
  public Maybe<PodcastDownload> loadByDownloadId(final long downloadId) {
    // Inner join: an episode whose FK_SHOW_ID has no matching show produces no row, so the Maybe
    // completes empty even though the episode exists.
    final String _sql = "SELECT shows.SHOW_ID, shows.AUTHOR, episodes.EPISODE_ID, shows.TITLE, shows.IMAGE_URL, shows.HREF, episodes.DURATION, episodes.NEXT_CONTENT_LINK_HREF, episodes.NEXT_CONTENT_LINK_TYPE, episodes.AUTODOWNLOAD\n"
            + "            FROM episodes\n"
            + "            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "            WHERE DOWNLOAD_MANAGER_ID==?";
    // The query holder comes from Room's shared pool and is bound now, but it runs only when the
    // Maybe is subscribed. It returns to the pool in finalize, after the callable is
    // garbage-collected, so subscribing twice re-runs the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    return Maybe.fromCallable(new Callable<PodcastDownload>() {
      @Override
      @androidx.annotation.Nullable
      public PodcastDownload call() throws Exception {
        // false asks for the live cursor rather than an in-memory copy, and the null signal means
        // the query cannot be cancelled. The finally closes the cursor on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PodcastDownload _result;
          // moveToFirst is false on an empty result, which leads to the null return below.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(1)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(1);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(2)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(2);
            }
            final String _tmpShowTitle;
            if (_cursor.isNull(3)) {
              _tmpShowTitle = null;
            } else {
              _tmpShowTitle = _cursor.getString(3);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(4)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(4);
            }
            final String _tmpHref;
            if (_cursor.isNull(5)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(5);
            }
            // Columns are read by position in the SELECT list: 0 SHOW_ID through 6 DURATION, then
            // 9 AUTODOWNLOAD. Reordering the SELECT means updating these numbers.
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(6);
            final boolean _tmpAutoDownload;
            final int _tmp;
            _tmp = _cursor.getInt(9);
            // Any non-zero AUTODOWNLOAD value, not only 1, reads as true.
            _tmpAutoDownload = _tmp != 0;
            _result = new PodcastDownload(_tmpShowId,_tmpAuthor,_tmpEpisodeId,_tmpShowTitle,_tmpImageUrl,_tmpHref,_tmpDuration,_tmpAutoDownload);
          } else {
            // Returning null makes Maybe.fromCallable complete without a value instead of
            // signalling an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query holder once the callable is collected. Until then the bound query
      // stays usable for further subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one full episode row by its text id, run on the calling thread. It returns
  // null when nothing matches and the first row when several do.
  @Override
  public PodcastEpisodesEntity loadByEpisodeId(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on the calling thread. The false and null arguments request a
    // live cursor that cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A renamed or
      // missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
      final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
      final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPLICIT");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
      final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
      final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
      final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
      final int _cursorIndexOfNextContentLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_HREF");
      final int _cursorIndexOfNextContentLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_TYPE");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
      final PodcastEpisodesEntity _result;
      // Only the first row is turned into an entity; any further rows with the same EPISODE_ID are
      // ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpPkEpisodeId;
        _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
        final long _tmpFkShowId;
        _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final Date _tmpAirtime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfAirtime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfAirtime);
        }
        // Airtime is a required Date in the entity. If the converter returns null for the stored
        // value, the whole call fails with IllegalStateException instead of returning a partly
        // filled episode.
        final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpAirtime = _tmp_1;
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpExplicit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExplicit);
        // Non-zero means explicit: a stored 1 gives true and 0 gives false.
        _tmpExplicit = _tmp_2 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpPubDate;
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _tmpPubDate = null;
        } else {
          _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        final String _tmpExtPubDate;
        if (_cursor.isNull(_cursorIndexOfExtPubDate)) {
          _tmpExtPubDate = null;
        } else {
          _tmpExtPubDate = _cursor.getString(_cursorIndexOfExtPubDate);
        }
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
        final DownloadState _tmpDownloadState;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
        // The stored integer is decoded with the converter that encoded it on insert, so the two
        // must stay inverse.
        _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
        final Date _tmpDownloadTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTime);
        }
        // Download time gets the same non-null check as airtime, so an episode row with no usable
        // DOWNLOAD_TIME cannot be read here.
        final Date _tmp_5 = __convertersDb.fromTimestamp(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpDownloadTime = _tmp_5;
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpEpisodeImage;
        if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
          _tmpEpisodeImage = null;
        } else {
          _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
        }
        final String _tmpUniversalLink;
        if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
          _tmpUniversalLink = null;
        } else {
          _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
        }
        final boolean _tmpSeen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp_6 != 0;
        final String _tmpNextContentLinkHref;
        if (_cursor.isNull(_cursorIndexOfNextContentLinkHref)) {
          _tmpNextContentLinkHref = null;
        } else {
          _tmpNextContentLinkHref = _cursor.getString(_cursorIndexOfNextContentLinkHref);
        }
        final LinkType _tmpNextContentLinkType;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNextContentLinkType);
        // Decodes the stored link type with intToLinkType, the inverse of linkTypeToInt used when
        // writing.
        _tmpNextContentLinkType = __convertersDb.intToLinkType(_tmp_7);
        final boolean _tmpAutoDownload;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDownload);
        _tmpAutoDownload = _tmp_8 != 0;
        _result = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpExplicit,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen,_tmpNextContentLinkHref,_tmpNextContentLinkType,_tmpAutoDownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, not in a finalize, because the query has already run by the time the method
      // returns.
      _statement.release();
    }
  }

  // Emits the list of episodes with this id when subscribed, then emits a fresh list after every
  // committed change to the episodes table. An id with no rows emits an empty list, not an error.
  @Override
  public Flowable<List<PodcastEpisodesEntity>> loadByEpisodeIdAsFlowableList(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // false means the query is not wrapped in a transaction. The table array ties re-querying to
    // writes on episodes only, so changes to shows alone do not trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"episodes"}, new Callable<List<PodcastEpisodesEntity>>() {
      @Override
      public List<PodcastEpisodesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPLICIT");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
          final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfNextContentLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_HREF");
          final int _cursorIndexOfNextContentLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_TYPE");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          // getCount only presizes the list. An empty cursor skips the loop and returns an empty
          // list, never null.
          final List<PodcastEpisodesEntity> _result = new ArrayList<PodcastEpisodesEntity>(_cursor.getCount());
          // Unlike the single-row reads, every matching row becomes an entity, in cursor order.
          while(_cursor.moveToNext()) {
            final PodcastEpisodesEntity _item;
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final Date _tmpAirtime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              // Throwing inside the callable sends an error down the Flowable, which ends the
              // stream, so one row with no usable airtime stops all further updates.
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpAirtime = _tmp_1;
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExplicit);
            _tmpExplicit = _tmp_2 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpPubDate;
            if (_cursor.isNull(_cursorIndexOfPubDate)) {
              _tmpPubDate = null;
            } else {
              _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            }
            final String _tmpExtPubDate;
            if (_cursor.isNull(_cursorIndexOfExtPubDate)) {
              _tmpExtPubDate = null;
            } else {
              _tmpExtPubDate = _cursor.getString(_cursorIndexOfExtPubDate);
            }
            final String _tmpRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadTime;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmp_5 = __convertersDb.fromTimestamp(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDownloadTime = _tmp_5;
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpSeen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_6 != 0;
            final String _tmpNextContentLinkHref;
            if (_cursor.isNull(_cursorIndexOfNextContentLinkHref)) {
              _tmpNextContentLinkHref = null;
            } else {
              _tmpNextContentLinkHref = _cursor.getString(_cursorIndexOfNextContentLinkHref);
            }
            final LinkType _tmpNextContentLinkType;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNextContentLinkType);
            _tmpNextContentLinkType = __convertersDb.intToLinkType(_tmp_7);
            final boolean _tmpAutoDownload;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_8 != 0;
            _item = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpExplicit,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen,_tmpNextContentLinkHref,_tmpNextContentLinkType,_tmpAutoDownload);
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

  // Streams lightweight download summaries for every episode whose stored DOWNLOAD_STATE equals
  // the raw int given. The value is compared without a converter, so it must use
  // downloadStateToTnt's numbering. Episodes whose show row is missing are left out by the inner
  // join.
  @Override
  public Flowable<List<EpisodeDownloadSummary>> loadEpisodeDownloadSummaryByDownloadState(
      final int state) {
    final String _sql = "\n"
            + "        SELECT episodes.EPISODE_ID, episodes.DOWNLOAD_MANAGER_ID, episodes.TITLE, episodes.REMOTE_URL, episodes.FILEPATH, shows.SHOW_TYPE, episodes.NEXT_CONTENT_LINK_HREF, episodes.NEXT_CONTENT_LINK_TYPE, episodes.AUTODOWNLOAD\n"
            + "        FROM episodes\n"
            + "        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE episodes.DOWNLOAD_STATE == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // Both tables are watched because the result mixes episode columns with the joined show's
    // SHOW_TYPE, so a write to either one re-runs the query.
    return RxRoom.createFlowable(__db, false, new String[]{"episodes","shows"}, new Callable<List<EpisodeDownloadSummary>>() {
      @Override
      public List<EpisodeDownloadSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EpisodeDownloadSummary> _result = new ArrayList<EpisodeDownloadSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeDownloadSummary _item;
            final String _tmpEpisodeId;
            // Values are read by position in the SELECT list, 0 EPISODE_ID through 5 SHOW_TYPE, so
            // reordering the SELECT requires changing these indexes.
            if (_cursor.isNull(0)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(0);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(1);
            final String _tmpTitle;
            if (_cursor.isNull(2)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(2);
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
            // The show type comes from the joined shows row and is decoded through intToShowType.
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            _item = new EpisodeDownloadSummary(_tmpEpisodeId,_tmpDownloadManagerId,_tmpTitle,_tmpRemoteUrl,_tmpFilePath,_tmpShowType);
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

  // Loads the show with this SHOW_ID as a Single that runs on subscription. It succeeds with the
  // first match and fails with EmptyResultSetException when there is none.
  @Override
  public Single<PodcastShowsEntity> loadShowById(final String showId) {
    final String _sql = "SELECT * FROM shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    return RxRoom.createSingle(new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups by name keep the mapping independent of column order in the shows
          // table.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            // SCHEDULE_SHOW_ID is read as an int, so a stored value outside the int range would
            // not come back unchanged.
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<CategoryItem> _tmpCategories_1;
            // The category text is handed to the converter even when it is NULL, so
            // toCategoryItemListFromString decides what a show with no stored categories gets.
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed);
          } else {
            _result = null;
          }
          // A Single cannot be empty, so a missing show becomes an error whose message carries the
          // SQL text, for example when loadShowById is given an unknown id.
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

  // Looks a show up by its HREF as a Maybe that runs on subscription. It completes empty when no
  // show matches, and uses the first row when several share the href.
  @Override
  public Maybe<PodcastShowsEntity> loadShowByHref(final String href) {
    final String _sql = "SELECT * FROM shows WHERE HREF == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    return Maybe.fromCallable(new Callable<PodcastShowsEntity>() {
      @Override
      @androidx.annotation.Nullable
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<CategoryItem> _tmpCategories_1;
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed);
          } else {
            // Returning null makes the Maybe complete empty rather than fail, which is the main
            // difference from loadShowById.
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

  // Same lookup as loadShowByHref, but as an Observable that runs again whenever the shows table
  // changes, so a subscriber sees later edits to the show.
  @Override
  public Observable<PodcastShowsEntity> showByHref(final String href) {
    final String _sql = "SELECT * FROM shows WHERE HREF == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    // Only the shows table is watched; writes to episodes do not re-run this query.
    return RxRoom.createObservable(__db, false, new String[]{"shows"}, new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<CategoryItem> _tmpCategories_1;
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed);
          } else {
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

  // Loads every episode of the show with this href, each paired with its show, as a Single list
  // that runs on subscription. A show with three episodes yields three ShowDownload items, each
  // with its own copy of the show. An unknown href, or a show with no episodes, yields an empty
  // list rather than an error.
  @Override
  public Single<List<ShowDownload>> loadShowAndEpisodesByShowHref(final String href) {
    // Show columns are renamed with a SHOW_ prefix because episodes.* brings columns with the same
    // names, such as HREF, TITLE, AUTHOR, DESCRIPTION and IMAGE_URL. The aliases keep every name
    // lookup below unambiguous.
    final String _sql = "SELECT\n"
            + "                        PK_SHOW_ID as SHOW_PK_SHOW_ID,\n"
            + "                        SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID,\n"
            + "                        SHOW_ID as SHOW_SHOW_ID,\n"
            + "                        shows.HREF as SHOW_HREF,\n"
            + "                        shows.TITLE AS SHOW_TITLE,\n"
            + "                        shows.AUTHOR AS SHOW_AUTHOR,\n"
            + "                        SHOW_TYPE as SHOW_SHOW_TYPE,\n"
            + "                        shows.IMAGE_URL AS SHOW_IMAGE_URL,\n"
            + "                        UNIVERSAL_LINK AS SHOW_UNIVERSAL_LINK,\n"
            + "                        shows.DESCRIPTION as SHOW_DESCRIPTION,\n"
            + "                        shows.IS_SUBSCRIBED as SHOW_IS_SUBSCRIBED,\n"
            + "                        CATEGORIES SHOW_CATEGORIES,\n"
            + "                        episodes.*\n"
            + "            FROM episodes\n"
            + "            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE shows.HREF == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    // No empty-result check follows the loop, so this Single always succeeds with a list, possibly
    // an empty one.
    return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
      @Override
      public List<ShowDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The show half of each row is read through the SHOW_ aliases, and the episode half
          // through the plain episode column names.
          final int _cursorIndexOfShowPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_PK_SHOW_ID");
          final int _cursorIndexOfShowScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_ID");
          final int _cursorIndexOfShowHref = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_HREF");
          final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TITLE");
          final int _cursorIndexOfShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AUTHOR");
          final int _cursorIndexOfShowShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_TYPE");
          final int _cursorIndexOfShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IMAGE_URL");
          final int _cursorIndexOfShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_DESCRIPTION");
          final int _cursorIndexOfShowIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IS_SUBSCRIBED");
          final int _cursorIndexOfShowCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_CATEGORIES");
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          // Plain HREF here is the episode's href, because the show's href was renamed to
          // SHOW_HREF in the SELECT.
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPLICIT");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
          final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfNextContentLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_HREF");
          final int _cursorIndexOfNextContentLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_TYPE");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final List<ShowDownload> _result = new ArrayList<ShowDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowDownload _item;
            final PodcastShowsEntity _tmpShow;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfShowPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfShowScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowShowId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfShowHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfShowHref);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfShowTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfShowTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfShowAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfShowAuthor);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfShowImageUrl)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfShowImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfShowDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfShowDescription);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfShowCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfShowCategories);
            }
            final List<CategoryItem> _tmpCategories_1;
            // Categories come from the SHOW_CATEGORIES alias and are decoded per row, so each item
            // carries its own list instance.
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            // A new show object is built for every row, so items for the same show are equal in
            // content but separate objects.
            _tmpShow = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed);
            final PodcastEpisodesEntity _tmpEpisode;
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpHref_1;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref_1 = null;
            } else {
              _tmpHref_1 = _cursor.getString(_cursorIndexOfHref);
            }
            final Date _tmpAirtime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmp_3 = __convertersDb.fromTimestamp(_tmp_2);
            if (_tmp_3 == null) {
              // An episode with no usable airtime makes the Single fail as a whole, with no
              // partial list.
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpAirtime = _tmp_3;
            }
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor_1;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor_1 = null;
            } else {
              _tmpAuthor_1 = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpExplicit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfExplicit);
            _tmpExplicit = _tmp_4 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpPubDate;
            if (_cursor.isNull(_cursorIndexOfPubDate)) {
              _tmpPubDate = null;
            } else {
              _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            }
            final String _tmpExtPubDate;
            if (_cursor.isNull(_cursorIndexOfExtPubDate)) {
              _tmpExtPubDate = null;
            } else {
              _tmpExtPubDate = _cursor.getString(_cursorIndexOfExtPubDate);
            }
            final String _tmpRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_5);
            final Date _tmpDownloadTime;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmp_7 = __convertersDb.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDownloadTime = _tmp_7;
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpEpisodeImage_1;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage_1 = null;
            } else {
              _tmpEpisodeImage_1 = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpSeen;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_8 != 0;
            final String _tmpNextContentLinkHref;
            if (_cursor.isNull(_cursorIndexOfNextContentLinkHref)) {
              _tmpNextContentLinkHref = null;
            } else {
              _tmpNextContentLinkHref = _cursor.getString(_cursorIndexOfNextContentLinkHref);
            }
            final LinkType _tmpNextContentLinkType;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNextContentLinkType);
            _tmpNextContentLinkType = __convertersDb.intToLinkType(_tmp_9);
            final boolean _tmpAutoDownload;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_10 != 0;
            _tmpEpisode = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref_1,_tmpAirtime,_tmpTitle_1,_tmpAuthor_1,_tmpDescription_1,_tmpExplicit,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage_1,_tmpUniversalLink,_tmpSeen,_tmpNextContentLinkHref,_tmpNextContentLinkType,_tmpAutoDownload);
            // Each result item pairs the show built from this row with the episode from the same
            // row.
            _item = new ShowDownload(_tmpShow,_tmpEpisode);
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

  // Finds the show that owns the episode with this text id by joining the two tables. The Single
  // fails with EmptyResultSetException when no episode matches or its show row is missing.
  @Override
  public Single<PodcastShowsEntity> loadShowByEpisodeId(final String episodeId) {
    final String _sql = "SELECT *\n"
            + "        FROM shows\n"
            + "        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE episodes.EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only show fields are mapped from the joined row; the episode columns are selected but
          // not turned into any object.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<CategoryItem> _tmpCategories_1;
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed);
          } else {
            _result = null;
          }
          // As in loadShowById, no row becomes an error, since a Single must deliver exactly one
          // value.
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

  // Single counterpart of loadByEpisodeId. It runs on subscription instead of on the calling
  // thread, and signals EmptyResultSetException instead of returning null when no episode matches.
  @Override
  public Single<PodcastEpisodesEntity> loadEpisodeById(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<PodcastEpisodesEntity>() {
      @Override
      public PodcastEpisodesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPLICIT");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
          final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfNextContentLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_HREF");
          final int _cursorIndexOfNextContentLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_TYPE");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final PodcastEpisodesEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final Date _tmpAirtime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpAirtime = _tmp_1;
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExplicit);
            _tmpExplicit = _tmp_2 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpPubDate;
            if (_cursor.isNull(_cursorIndexOfPubDate)) {
              _tmpPubDate = null;
            } else {
              _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            }
            final String _tmpExtPubDate;
            if (_cursor.isNull(_cursorIndexOfExtPubDate)) {
              _tmpExtPubDate = null;
            } else {
              _tmpExtPubDate = _cursor.getString(_cursorIndexOfExtPubDate);
            }
            final String _tmpRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
            final Date _tmpDownloadTime;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmp_5 = __convertersDb.fromTimestamp(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDownloadTime = _tmp_5;
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpEpisodeImage;
            if (_cursor.isNull(_cursorIndexOfEpisodeImage)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpSeen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_6 != 0;
            final String _tmpNextContentLinkHref;
            if (_cursor.isNull(_cursorIndexOfNextContentLinkHref)) {
              _tmpNextContentLinkHref = null;
            } else {
              _tmpNextContentLinkHref = _cursor.getString(_cursorIndexOfNextContentLinkHref);
            }
            final LinkType _tmpNextContentLinkType;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNextContentLinkType);
            _tmpNextContentLinkType = __convertersDb.intToLinkType(_tmp_7);
            final boolean _tmpAutoDownload;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_8 != 0;
            _result = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpExplicit,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen,_tmpNextContentLinkHref,_tmpNextContentLinkType,_tmpAutoDownload);
          } else {
            _result = null;
          }
          // An unknown episode id reaches the subscriber as an error, not as a null value.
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

  // Streams one summary per show of the given type that has at least one episode with a non-zero
  // DOWNLOAD_STATE, newest first by LATEST_AIRTIME. The list is rebuilt whenever shows or episodes
  // change.
  @Override
  public Flowable<List<ShowDownloadsSummary>> loadShowDownloadsSummaryAsFlowable(
      final ShowType showType) {
    // Example: a show with episodes in states 0, 2 and 3 and airtimes t1 < t2 < t3 gives
    // DOWNLOADS_COUNT 2 and LATEST_AIRTIME t3, because the state-0 episode is filtered out before
    // grouping. EPISODES_COUNT is always the constant 0 in this query.
    final String _sql = "\n"
            + "        SELECT shows.SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.TITLE, shows.AUTHOR, shows.IMAGE_URL, COUNT(*) AS DOWNLOADS_COUNT, MAX (AIRTIME) AS LATEST_AIRTIME, 0 AS EPISODES_COUNT\n"
            + "        FROM shows\n"
            + "        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE SHOW_TYPE == ? AND episodes.DOWNLOAD_STATE != 0\n"
            + "        GROUP BY shows.SHOW_ID\n"
            + "        ORDER BY LATEST_AIRTIME DESC;\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The filter value is encoded with the same showTypeToTnt used when shows are written, so the
    // comparison lines up with the stored integers.
    _statement.bindLong(_argIndex, __convertersDb.showTypeToTnt(showType));
    return RxRoom.createFlowable(__db, false, new String[]{"shows","episodes"}, new Callable<List<ShowDownloadsSummary>>() {
      @Override
      public List<ShowDownloadsSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ShowDownloadsSummary> _result = new ArrayList<ShowDownloadsSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowDownloadsSummary _item;
            final String _tmpShowId;
            if (_cursor.isNull(0)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(0);
            }
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(1);
            final String _tmpTitle;
            if (_cursor.isNull(2)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(2);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(3)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(3);
            }
            final String _tmpUrl;
            if (_cursor.isNull(4)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(4);
            }
            final int _tmpCount;
            // Column 5 is COUNT(*) after filtering, so it counts only the show's episodes whose
            // state is not 0.
            _tmpCount = _cursor.getInt(5);
            final Date _tmpLatestAirtime;
            final Long _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(6);
            }
            final Date _tmp_1 = __convertersDb.fromTimestamp(_tmp);
            // LATEST_AIRTIME is MAX over a group that always has at least one row, so it is null
            // only when every counted episode has a NULL airtime; that case throws and ends the
            // stream.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLatestAirtime = _tmp_1;
            }
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(7);
            // The constructor takes the schedule id before the show id and the image URL after the
            // airtime, unlike the SELECT order, so changes must keep the two orders matched by
            // name.
            _item = new ShowDownloadsSummary(_tmpScheduleShowId,_tmpShowId,_tmpTitle,_tmpAuthor,_tmpCount,_tmpLatestAirtime,_tmpUrl,_tmpEpisodesCount);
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

  // Streams every subscribed show with its number of unseen episodes, and updates whenever
  // episodes or shows change.
  @Override
  public Flowable<List<PodcastShowsSummary>> loadSubscribedShowsAsFlowable() {
    // The first branch counts unseen episodes per subscribed show; the second lists every
    // subscribed show with 0. The outer GROUP BY keeps MAX per show, so a show with 2 unseen
    // episodes reports 2, while one with only seen episodes, or none at all, still appears with 0.
    final String _sql = "\n"
            + "                SELECT PK_SHOW_ID, SCHEDULE_SHOW_ID, SHOW_ID, HREF, TITLE, AUTHOR, SHOW_TYPE, IMAGE_URL, DESCRIPTION, CATEGORIES, IS_SUBSCRIBED, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "                (\n"
            + "                SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, COUNT(*) AS EPISODES_COUNT\n"
            + "                    FROM episodes\n"
            + "                    INNER JOIN shows ON shows.PK_SHOW_ID=episodes.FK_SHOW_ID\n"
            + "                    WHERE episodes.SEEN = 0 AND shows.IS_SUBSCRIBED = 1\n"
            + "                    GROUP BY shows.PK_SHOW_ID\n"
            + "                UNION\n"
            + "                    SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, 0 AS EPISODES_COUNT\n"
            + "                    FROM shows\n"
            + "                    WHERE IS_SUBSCRIBED == 1\n"
            + "                )\n"
            + "                GROUP BY PK_SHOW_ID\n"
            + "            ";
    // The query takes no arguments, so the pooled holder is acquired with 0 bind slots and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"episodes","shows"}, new Callable<List<PodcastShowsSummary>>() {
      @Override
      public List<PodcastShowsSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PodcastShowsSummary> _result = new ArrayList<PodcastShowsSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PodcastShowsSummary _item;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(0);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(1);
            final String _tmpShowId;
            if (_cursor.isNull(2)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(2);
            }
            final String _tmpHref;
            if (_cursor.isNull(3)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(3);
            }
            final String _tmpTitle;
            if (_cursor.isNull(4)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(4);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(5)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(5);
            }
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            if (_cursor.isNull(7)) {
              _tmpEpisodeImage = null;
            } else {
              _tmpEpisodeImage = _cursor.getString(7);
            }
            final String _tmpDescription;
            if (_cursor.isNull(8)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(8);
            }
            final String _tmpCategories;
            if (_cursor.isNull(9)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(9);
            }
            final List<CategoryItem> _tmpCategories_1;
            // As in the single-show reads, a NULL categories value is still passed to the
            // converter, which decides the resulting list.
            _tmpCategories_1 = __convertersDb.toCategoryItemListFromString(_tmpCategories);
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(10);
            _tmpIsSubscribed = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            // Column 11 is the MAX from the outer GROUP BY: the unseen count from the first
            // branch, or 0 when only the second branch had the show.
            _tmpEpisodesCount = _cursor.getInt(11);
            _item = new PodcastShowsSummary(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories_1,_tmpIsSubscribed,_tmpEpisodesCount);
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

  // Declares no converter types to be supplied from outside; the only converter used here is the
  // ConvertersDb instance created in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
