/*
 * Runs the one query of MyLibraryDao: for a list of schedule show IDs it joins each matching
 * episode to its show and returns the pairs as ShowDownload objects. The SQL is assembled per call
 * with one placeholder per ID and bound straight away, then handed to RxRoom so the read itself
 * runs only when the returned Single is subscribed. Each cursor row is mapped column by column
 * into a PodcastShowsEntity and a PodcastEpisodesEntity, with ConvertersDb turning stored ints,
 * strings and timestamps into enums, category lists and dates.
 */
package com.global.db.dao.legacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.global.db.ConvertersDb;
import com.global.db.ShowDownload;
import com.global.db.dao.podcast.PodcastEpisodesEntity;
import com.global.db.dao.podcast.PodcastShowsEntity;
import com.global.guacamole.data.bff.navigation.LinkType;
import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class MyLibraryDao_Impl implements MyLibraryDao {
  /**
   * Database every query of this DAO runs against; set once in the constructor and read later from
   * inside the Callable, possibly on another thread.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance per DAO, used while mapping rows to turn stored ints and strings into
   * ShowType, DownloadState, LinkType, category lists and dates.
   */
  private final ConvertersDb __ConvertersDb = new ConvertersDb();

  public MyLibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Empty because this DAO creates its own ConvertersDb in a field instead of asking the database
   * to supply converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns one ShowDownload per joined episode row whose show has a SCHEDULE_SHOW_ID in the given
   * list; the list is read and bound now, but the database is queried only on subscription.
   */
  @Override
  public Single<List<ShowDownload>> loadEpisodesByScheduleShowsIds(
      final List<String> scheduleShowsId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append("\n");
    // Show columns are aliased with a SHOW_ prefix because episodes.* below brings columns with
    // the same names, such as TITLE, AUTHOR, IMAGE_URL and DESCRIPTION; without the aliases the
    // cursor lookups could not tell show values from episode values.
    _stringBuilder.append("                    PK_SHOW_ID as SHOW_PK_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SHOW_ID as SHOW_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.TITLE AS SHOW_TITLE,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.AUTHOR AS SHOW_AUTHOR,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SHOW_TYPE as SHOW_SHOW_TYPE,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.IMAGE_URL AS SHOW_IMAGE_URL,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.DESCRIPTION as SHOW_DESCRIPTION,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    CATEGORIES SHOW_CATEGORIES,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    IS_SUBSCRIBED SHOW_IS_SUBSCRIBED,");
    _stringBuilder.append("\n");
    // Episode columns keep their plain names, which is what the unprefixed index lookups further
    // down expect.
    _stringBuilder.append("                    episodes.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM episodes");
    _stringBuilder.append("\n");
    // An inner join, so an episode whose FK_SHOW_ID matches no show row is left out of the result
    // entirely.
    _stringBuilder.append("        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE SCHEDULE_SHOW_ID IN (");
    final int _inputSize = scheduleShowsId.size();
    // Writes one comma-separated placeholder per ID, so three IDs give "IN (?,?,?)"; an empty list
    // writes none and nothing is bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    // The statement is taken from Room's pool sized for exactly this many arguments and is
    // returned only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // SQLite arguments are 1-based, so for ["a", "b"] the loop binds "a" at 1 and "b" at 2 in list
    // order, matching the placeholders.
    for (String _item : scheduleShowsId) {
      if (_item == null) {
        // A null ID is bound as SQL NULL; a comparison with NULL is never true, so such an entry
        // matches no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Wrapping the work in a Callable defers it: nothing touches the database until subscription,
    // and each subscription runs the query again.
    return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
      @Override
      public List<ShowDownload> call() throws Exception {
        // Opens the cursor over the already-bound statement; the finally block closes it whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is looked up once before the loop, and a missing column throws here
          // instead of giving wrong values for each row.
          final int _cursorIndexOfShowPkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_PK_SHOW_ID");
          final int _cursorIndexOfShowScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_ID");
          final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TITLE");
          final int _cursorIndexOfShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AUTHOR");
          final int _cursorIndexOfShowShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_TYPE");
          final int _cursorIndexOfShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IMAGE_URL");
          final int _cursorIndexOfShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_DESCRIPTION");
          final int _cursorIndexOfShowCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_CATEGORIES");
          final int _cursorIndexOfShowIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IS_SUBSCRIBED");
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
          final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfNextContentLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_HREF");
          final int _cursorIndexOfNextContentLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "NEXT_CONTENT_LINK_TYPE");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          // Sized from the row count, since each row adds exactly one ShowDownload.
          final List<ShowDownload> _result = new ArrayList<ShowDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PodcastShowsEntity _tmpShow;
            final long _tmpPkShowId;
            _tmpPkShowId = _cursor.getLong(_cursorIndexOfShowPkShowId);
            final int _tmpShuffleValue;
            // The SCHEDULE_SHOW_ID alias is read as an int and passed as the show entity's second
            // constructor argument.
            _tmpShuffleValue = _cursor.getInt(_cursorIndexOfShowScheduleShowId);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowShowId);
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
            // Show type is stored as an int and turned back into the enum by the converter.
            _tmpShowType = __ConvertersDb.intToShowType(_tmp);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfShowImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfShowImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfShowDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfShowDescription);
            }
            final List<CategoryItem> _tmpCategories;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShowCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfShowCategories);
            }
            // Categories are stored as one string; a NULL column passes null to the converter,
            // which decides what list, if any, comes back.
            _tmpCategories = __ConvertersDb.toCategoryItemListFromString(_tmp_1);
            final boolean _tmpIsSubcribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowIsSubscribed);
            // Flags are stored as integers: 0 means false and any other value, such as 1 or 2,
            // means true.
            _tmpIsSubcribed = _tmp_2 != 0;
            // A new show object is built for every row, so several episodes of one show each carry
            // their own copy; the fourth argument is null because the query selects no column for
            // it.
            _tmpShow = new PodcastShowsEntity(_tmpPkShowId,_tmpShuffleValue,_tmpShowId,null,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpImageUrl,_tmpDescription,_tmpCategories,_tmpIsSubcribed);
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
            final String _tmpHref;
            if (_cursor.isNull(_cursorIndexOfHref)) {
              _tmpHref = null;
            } else {
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
            }
            final Date _tmpAirtime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfAirtime);
            }
            // Air time is stored as a long timestamp and rebuilt as a Date by the converter.
            _tmpAirtime = __ConvertersDb.fromTimestamp(_tmp_3);
            // The episode requires a non-null air time, so a NULL AIRTIME, or a null from the
            // converter, stops the mapping with this exception and the cursor is still closed.
            if (_tmpAirtime == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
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
            // Same integer-to-boolean rule as the subscription flag: nonzero means explicit.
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
            // Download state is stored as an int and mapped back to the DownloadState enum.
            _tmpDownloadState = __ConvertersDb.intToDownloadState(_tmp_5);
            final Date _tmpDownloadTime;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            _tmpDownloadTime = __ConvertersDb.fromTimestamp(_tmp_6);
            // As with air time, a missing download time is not allowed and ends the whole query
            // with an exception instead of skipping the row.
            if (_tmpDownloadTime == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpFilepath;
            if (_cursor.isNull(_cursorIndexOfFilepath)) {
              _tmpFilepath = null;
            } else {
              _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
            }
            final String _tmpImageUrl_1;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl_1 = null;
            } else {
              _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUniversalLink;
            if (_cursor.isNull(_cursorIndexOfUniversalLink)) {
              _tmpUniversalLink = null;
            } else {
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            }
            final boolean _tmpSeen;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_7 != 0;
            final String _tmpNextContentLinkHref;
            if (_cursor.isNull(_cursorIndexOfNextContentLinkHref)) {
              _tmpNextContentLinkHref = null;
            } else {
              _tmpNextContentLinkHref = _cursor.getString(_cursorIndexOfNextContentLinkHref);
            }
            final LinkType _tmpNextContentLinkType;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNextContentLinkType);
            // The next-content link type is stored as an int and mapped back to LinkType.
            _tmpNextContentLinkType = __ConvertersDb.intToLinkType(_tmp_8);
            final boolean _tmpAutoDownload;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutoDownload = _tmp_9 != 0;
            // Constructor argument order must match the PodcastEpisodesEntity constructor exactly;
            // swapping two values of the same type, such as size and duration, would compile but
            // store wrong data.
            _tmpEpisode = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle_1,_tmpAuthor_1,_tmpDescription_1,_tmpExplicit,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilepath,_tmpImageUrl_1,_tmpUniversalLink,_tmpSeen,_tmpNextContentLinkHref,_tmpNextContentLinkType,_tmpAutoDownload);
            // Pairs the show and episode from the same row, so the result keeps the cursor's row
            // order.
            _result.add(new ShowDownload(_tmpShow,_tmpEpisode));
          }
          return _result;
        } finally {
          // Closing here frees the cursor even when a null date or a converter throws mid-loop.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when the Callable itself is finalized, so it
        // stays held for as long as the Single can still be subscribed and re-run.
        _statement.release();
      }
    });
  }
}
