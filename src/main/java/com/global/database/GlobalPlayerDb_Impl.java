/*
 * Defines a Room database over eight SQLite tables and exposes one data-access object for each
 * table group. createOpenHelper hands Room a delegate that creates, drops, opens and checks the
 * schema; on every open it turns on foreign keys before any callbacks run, so cascading deletes
 * work. onValidateSchema rebuilds the expected layout of each table and compares it with what
 * SQLite reports, and fails on the first table that differs. The DAO getters lazily build one
 * shared instance each, behind a lock on the database object. clearAllTables empties every table
 * in one transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.global.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.global.db.dao.EpisodePositionsDao;
import com.global.db.dao.EpisodePositionsDao_Impl;
import com.global.db.dao.RevisionsDao;
import com.global.db.dao.RevisionsDao_Impl;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupEpisodesDao_Impl;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.catchup.CatchupShowsDao_Impl;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.legacy.MyLibraryDao_Impl;
import com.global.db.dao.legacy.RadioShowSubscriptionsDao;
import com.global.db.dao.legacy.RadioShowSubscriptionsDao_Impl;
import com.global.db.dao.podcast.PodcastsDao;
import com.global.db.dao.podcast.PodcastsDao_Impl;
import com.global.event_sync.platform.SyncHistoryDao;
import com.global.event_sync.platform.SyncHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass that supplies the schema, migration list, type-converter map and DAO instances
 * that the abstract parent declares. Every hook here lists the same eight tables, so a table added
 * in one place must be added in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables together.
 */
public final class GlobalPlayerDb_Impl extends GlobalPlayerDb {
  /**
   * Each of the eight DAO fields starts null and is filled once by its getter; volatile lets the
   * unlocked first read in a getter see an instance built under the lock by another thread.
   */
  private volatile RadioShowSubscriptionsDao _radioShowSubscriptionsDao;

  private volatile PodcastsDao _podcastsDao;

  private volatile EpisodePositionsDao _episodePositionsDao;

  private volatile MyLibraryDao _myLibraryDao;

  private volatile RevisionsDao _revisionsDao;

  private volatile CatchupShowsDao _catchupShowsDao;

  private volatile CatchupEpisodesDao _catchupEpisodesDao;

  private volatile SyncHistoryDao _syncHistoryDao;

  /**
   * Builds the SQLite open helper for this database: it wraps the schema delegate in a
   * RoomOpenHelper callback and passes it, with the configured context and file name, to the
   * factory from the configuration. The helper opens nothing here; the delegate methods run later,
   * when a connection is first opened.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer is the schema version Room compares with the version stored in the file to
    // decide between create, migrate and plain open. The first hash string must stay equal to the
    // one written into room_master_table in createAllTables, because Room checks the stored value
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(24) {
      // Runs only for a brand-new database file and creates every table and index with IF NOT
      // EXISTS. Each statement must match its entry in onValidateSchema column by column, or a
      // database just made here would fail validation on its next open.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // SHOW_ID is the text primary key, so one subscription row exists per show; EPISODE_ID is
        // the only column here that may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `radio_subscriptions` (`SHOW_ID` TEXT NOT NULL, `EPISODE_ID` TEXT, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `BRAND` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, PRIMARY KEY(`SHOW_ID`))");
        // Keyed by EPISODE_ID alone, so saving a position for an episode that already has a row
        // needs a replace or update rather than a second insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `radio_positions` (`EPISODE_ID` TEXT NOT NULL, `EPISODE_POSITION` INTEGER NOT NULL, `EPISODE_DURATION` INTEGER NOT NULL, `LAST_TIME_LISTENED` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`))");
        // PK_SHOW_ID is an autoincrementing integer key used by episodes, while the text SHOW_ID
        // carries no UNIQUE constraint, so the schema itself allows two rows with the same
        // SHOW_ID.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`PK_SHOW_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `SHOW_ID` TEXT NOT NULL, `HREF` TEXT, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `SHOW_TYPE` INTEGER NOT NULL, `IMAGE_URL` TEXT NOT NULL, `DESCRIPTION` TEXT, `CATEGORIES` TEXT, `IS_SUBSCRIBED` INTEGER NOT NULL)");
        // Non-unique index, so lookups by SCHEDULE_SHOW_ID avoid a full scan and duplicates are
        // still accepted.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shows_SCHEDULE_SHOW_ID` ON `shows` (`SCHEDULE_SHOW_ID`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shows_SHOW_ID` ON `shows` (`SHOW_ID`)");
        // FK_SHOW_ID points at shows.PK_SHOW_ID with ON DELETE CASCADE: deleting a show row also
        // deletes its episodes, but only on connections where onOpen has set foreign_keys on.
        // NEXT_CONTENT_LINK_TYPE defaults to 5 when an insert omits it, and that default text must
        // equal the "5" declared in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`PK_EPISODE_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_SHOW_ID` INTEGER NOT NULL, `EPISODE_ID` TEXT NOT NULL, `HREF` TEXT, `AIRTIME` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `DESCRIPTION` TEXT, `EXPLICIT` INTEGER NOT NULL, `SIZE` INTEGER NOT NULL, `DURATION` INTEGER NOT NULL, `PUB_DATE` TEXT, `EXT_PUB_DATE` TEXT, `REMOTE_URL` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_TIME` INTEGER NOT NULL, `FILEPATH` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `UNIVERSAL_LINK` TEXT NOT NULL, `SEEN` INTEGER NOT NULL, `NEXT_CONTENT_LINK_HREF` TEXT, `NEXT_CONTENT_LINK_TYPE` INTEGER NOT NULL DEFAULT 5, `AUTODOWNLOAD` INTEGER NOT NULL, FOREIGN KEY(`FK_SHOW_ID`) REFERENCES `shows`(`PK_SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key of the cascade, so SQLite can find the episodes of a deleted show
        // without scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_FK_SHOW_ID` ON `episodes` (`FK_SHOW_ID`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_DOWNLOAD_MANAGER_ID` ON `episodes` (`DOWNLOAD_MANAGER_ID`)");
        // Key-value table: TYPE is the primary key, so each TYPE holds at most one VALUE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `revisions` (`TYPE` TEXT NOT NULL, `VALUE` TEXT NOT NULL, PRIMARY KEY(`TYPE`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catchup_shows` (`SHOW_ID` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `BRAND_ID` INTEGER NOT NULL, `BRAND_NAME` TEXT NOT NULL, `THEME` TEXT NOT NULL, `STATION_ID` INTEGER NOT NULL, `STATION_NAME` TEXT NOT NULL, `IS_SUBSCRIBED` INTEGER NOT NULL, `AUTODOWNLOAD` INTEGER NOT NULL, PRIMARY KEY(`SHOW_ID`))");
        // Episodes reference catchup_shows through its text key SHOW_ID with ON DELETE CASCADE,
        // unlike the podcast pair, which links through an integer surrogate key. END_DATE,
        // DOWNLOAD_DATE and SEEN are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catchup_episodes` (`EPISODE_ID` TEXT NOT NULL, `SHOW_ID` TEXT NOT NULL, `START_DATE` INTEGER NOT NULL, `END_DATE` INTEGER, `FILE_URL` TEXT NOT NULL, `FILEPATH` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_DATE` INTEGER, `SEEN` INTEGER, `UNIVERSAL_LINK` TEXT NOT NULL, `AUTODOWNLOAD` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`), FOREIGN KEY(`SHOW_ID`) REFERENCES `catchup_shows`(`SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_catchup_episodes_DOWNLOAD_MANAGER_ID` ON `catchup_episodes` (`DOWNLOAD_MANAGER_ID`)");
        // One row per TOPIC, because TOPIC is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_history` (`TOPIC` TEXT NOT NULL, `SYNC_KEY` TEXT NOT NULL, `API_VERSION` TEXT NOT NULL, PRIMARY KEY(`TOPIC`))");
        // Bookkeeping table that Room reads on open to compare the stored schema hash with the
        // expected one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again overwrites
        // the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b62b9ef734c9bbc8c6e4240192e615a9')");
      }

      // Drops all eight tables for a destructive rebuild, then notifies each registered callback
      // through onDestructiveMigration. IF EXISTS lets a partly built file be dropped without
      // errors.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `radio_subscriptions`");
        db.execSQL("DROP TABLE IF EXISTS `radio_positions`");
        db.execSQL("DROP TABLE IF EXISTS `shows`");
        db.execSQL("DROP TABLE IF EXISTS `episodes`");
        db.execSQL("DROP TABLE IF EXISTS `revisions`");
        db.execSQL("DROP TABLE IF EXISTS `catchup_shows`");
        db.execSQL("DROP TABLE IF EXISTS `catchup_episodes`");
        db.execSQL("DROP TABLE IF EXISTS `sync_history`");
        // mCallbacks is the parent's list of callbacks registered at build time; it may be null,
        // so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks, in list order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before migrations run and removes any full-text-search sync triggers through Room's
      // utility, so migration statements do not fire them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one with
      // TableInfo.read, and returns a failed result with both descriptions at the first mismatch;
      // true comes back only when all eight tables match. Room treats a failed result as a schema
      // error on open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Initial capacity matches the column count (six here); every later map is sized the same
        // way.
        final HashMap<String, TableInfo.Column> _columnsRadioSubscriptions = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when not part of it), default value text and origin. Here SHOW_ID is TEXT, NOT NULL and
        // the first and only key column, matching PRIMARY KEY(`SHOW_ID`) in createAllTables.
        _columnsRadioSubscriptions.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null is false because the create statement gives EPISODE_ID no NOT NULL; a mismatch
        // in this flag alone makes validation fail.
        _columnsRadioSubscriptions.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("SCHEDULE_SHOW_ID", new TableInfo.Column("SCHEDULE_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the live table must also have no foreign keys and no indices; an extra
        // index found in the file would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadioSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioSubscriptions = new TableInfo("radio_subscriptions", _columnsRadioSubscriptions, _foreignKeysRadioSubscriptions, _indicesRadioSubscriptions);
        final TableInfo _existingRadioSubscriptions = TableInfo.read(db, "radio_subscriptions");
        // TableInfo equality compares name, columns, foreign keys and indices; the message names
        // the table and entity class and prints the expected and found layouts for diagnosis.
        if (!_infoRadioSubscriptions.equals(_existingRadioSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_subscriptions(com.global.db.RadioShowSubscription).\n"
                  + " Expected:\n" + _infoRadioSubscriptions + "\n"
                  + " Found:\n" + _existingRadioSubscriptions);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioPositions = new HashMap<String, TableInfo.Column>(4);
        // Key position 1 marks EPISODE_ID as the single primary-key column of radio_positions.
        _columnsRadioPositions.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioPositions.put("EPISODE_POSITION", new TableInfo.Column("EPISODE_POSITION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioPositions.put("EPISODE_DURATION", new TableInfo.Column("EPISODE_DURATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioPositions.put("LAST_TIME_LISTENED", new TableInfo.Column("LAST_TIME_LISTENED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadioPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioPositions = new TableInfo("radio_positions", _columnsRadioPositions, _foreignKeysRadioPositions, _indicesRadioPositions);
        final TableInfo _existingRadioPositions = TableInfo.read(db, "radio_positions");
        if (!_infoRadioPositions.equals(_existingRadioPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_positions(com.global.db.EpisodePositionEntity).\n"
                  + " Expected:\n" + _infoRadioPositions + "\n"
                  + " Found:\n" + _existingRadioPositions);
        }
        final HashMap<String, TableInfo.Column> _columnsShows = new HashMap<String, TableInfo.Column>(11);
        // Declared INTEGER with key position 1, matching the autoincrement primary key; the
        // AUTOINCREMENT keyword itself is not part of this comparison.
        _columnsShows.put("PK_SHOW_ID", new TableInfo.Column("PK_SHOW_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SCHEDULE_SHOW_ID", new TableInfo.Column("SCHEDULE_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("HREF", new TableInfo.Column("HREF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SHOW_TYPE", new TableInfo.Column("SHOW_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("CATEGORIES", new TableInfo.Column("CATEGORIES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("IS_SUBSCRIBED", new TableInfo.Column("IS_SUBSCRIBED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShows = new HashSet<TableInfo.ForeignKey>(0);
        // The two index entries give name, uniqueness false, column list and sort order, and must
        // match the names used in createAllTables, because the comparison is by index name and
        // content.
        final HashSet<TableInfo.Index> _indicesShows = new HashSet<TableInfo.Index>(2);
        _indicesShows.add(new TableInfo.Index("index_shows_SCHEDULE_SHOW_ID", false, Arrays.asList("SCHEDULE_SHOW_ID"), Arrays.asList("ASC")));
        _indicesShows.add(new TableInfo.Index("index_shows_SHOW_ID", false, Arrays.asList("SHOW_ID"), Arrays.asList("ASC")));
        final TableInfo _infoShows = new TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final TableInfo _existingShows = TableInfo.read(db, "shows");
        if (!_infoShows.equals(_existingShows)) {
          return new RoomOpenHelper.ValidationResult(false, "shows(com.global.db.dao.podcast.PodcastShowsEntity).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        // Twenty-four columns, the widest table; each one must agree with the episodes create
        // statement in type, nullability and default.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(24);
        _columnsEpisodes.put("PK_EPISODE_ID", new TableInfo.Column("PK_EPISODE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("FK_SHOW_ID", new TableInfo.Column("FK_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("HREF", new TableInfo.Column("HREF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("AIRTIME", new TableInfo.Column("AIRTIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("EXPLICIT", new TableInfo.Column("EXPLICIT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("SIZE", new TableInfo.Column("SIZE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DURATION", new TableInfo.Column("DURATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("PUB_DATE", new TableInfo.Column("PUB_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("EXT_PUB_DATE", new TableInfo.Column("EXT_PUB_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("REMOTE_URL", new TableInfo.Column("REMOTE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_MANAGER_ID", new TableInfo.Column("DOWNLOAD_MANAGER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_STATE", new TableInfo.Column("DOWNLOAD_STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_TIME", new TableInfo.Column("DOWNLOAD_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("FILEPATH", new TableInfo.Column("FILEPATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("UNIVERSAL_LINK", new TableInfo.Column("UNIVERSAL_LINK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("SEEN", new TableInfo.Column("SEEN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("NEXT_CONTENT_LINK_HREF", new TableInfo.Column("NEXT_CONTENT_LINK_HREF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as text, so "5" here must match DEFAULT 5 in the create
        // statement; changing one without the other fails validation on the next open.
        _columnsEpisodes.put("NEXT_CONTENT_LINK_TYPE", new TableInfo.Column("NEXT_CONTENT_LINK_TYPE", "INTEGER", true, 0, "5", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("AUTODOWNLOAD", new TableInfo.Column("AUTODOWNLOAD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns: here FK_SHOW_ID points to
        // shows.PK_SHOW_ID, cascading on delete and taking no action on update.
        _foreignKeysEpisodes.add(new TableInfo.ForeignKey("shows", "CASCADE", "NO ACTION", Arrays.asList("FK_SHOW_ID"), Arrays.asList("PK_SHOW_ID")));
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(2);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_FK_SHOW_ID", false, Arrays.asList("FK_SHOW_ID"), Arrays.asList("ASC")));
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_DOWNLOAD_MANAGER_ID", false, Arrays.asList("DOWNLOAD_MANAGER_ID"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.global.db.dao.podcast.PodcastEpisodesEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Two columns, with TYPE as key position 1 and VALUE as a not-null text column.
        final HashMap<String, TableInfo.Column> _columnsRevisions = new HashMap<String, TableInfo.Column>(2);
        _columnsRevisions.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisions.put("VALUE", new TableInfo.Column("VALUE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevisions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevisions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevisions = new TableInfo("revisions", _columnsRevisions, _foreignKeysRevisions, _indicesRevisions);
        final TableInfo _existingRevisions = TableInfo.read(db, "revisions");
        if (!_infoRevisions.equals(_existingRevisions)) {
          return new RoomOpenHelper.ValidationResult(false, "revisions(com.global.db.RevisionsEntity).\n"
                  + " Expected:\n" + _infoRevisions + "\n"
                  + " Found:\n" + _existingRevisions);
        }
        // All eleven catchup_shows columns are NOT NULL, so the not-null flag is true for every
        // entry.
        final HashMap<String, TableInfo.Column> _columnsCatchupShows = new HashMap<String, TableInfo.Column>(11);
        _columnsCatchupShows.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("BRAND_ID", new TableInfo.Column("BRAND_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("BRAND_NAME", new TableInfo.Column("BRAND_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("THEME", new TableInfo.Column("THEME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("STATION_ID", new TableInfo.Column("STATION_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("STATION_NAME", new TableInfo.Column("STATION_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("IS_SUBSCRIBED", new TableInfo.Column("IS_SUBSCRIBED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("AUTODOWNLOAD", new TableInfo.Column("AUTODOWNLOAD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatchupShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatchupShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatchupShows = new TableInfo("catchup_shows", _columnsCatchupShows, _foreignKeysCatchupShows, _indicesCatchupShows);
        final TableInfo _existingCatchupShows = TableInfo.read(db, "catchup_shows");
        if (!_infoCatchupShows.equals(_existingCatchupShows)) {
          return new RoomOpenHelper.ValidationResult(false, "catchup_shows(com.global.db.dao.catchup.CatchupShowEntity).\n"
                  + " Expected:\n" + _infoCatchupShows + "\n"
                  + " Found:\n" + _existingCatchupShows);
        }
        final HashMap<String, TableInfo.Column> _columnsCatchupEpisodes = new HashMap<String, TableInfo.Column>(12);
        _columnsCatchupEpisodes.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("START_DATE", new TableInfo.Column("START_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // END_DATE is nullable here and in the create statement, so a catchup episode can be
        // stored without an end time.
        _columnsCatchupEpisodes.put("END_DATE", new TableInfo.Column("END_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("FILE_URL", new TableInfo.Column("FILE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("FILEPATH", new TableInfo.Column("FILEPATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("DOWNLOAD_MANAGER_ID", new TableInfo.Column("DOWNLOAD_MANAGER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("DOWNLOAD_STATE", new TableInfo.Column("DOWNLOAD_STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // DOWNLOAD_DATE and SEEN on the next line are nullable in catchup_episodes, unlike SEEN in
        // episodes, which is NOT NULL.
        _columnsCatchupEpisodes.put("DOWNLOAD_DATE", new TableInfo.Column("DOWNLOAD_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("SEEN", new TableInfo.Column("SEEN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("UNIVERSAL_LINK", new TableInfo.Column("UNIVERSAL_LINK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("AUTODOWNLOAD", new TableInfo.Column("AUTODOWNLOAD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatchupEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // Links catchup_episodes.SHOW_ID to catchup_shows.SHOW_ID with the same cascade-on-delete
        // and no-action-on-update rule as the podcast pair.
        _foreignKeysCatchupEpisodes.add(new TableInfo.ForeignKey("catchup_shows", "CASCADE", "NO ACTION", Arrays.asList("SHOW_ID"), Arrays.asList("SHOW_ID")));
        final HashSet<TableInfo.Index> _indicesCatchupEpisodes = new HashSet<TableInfo.Index>(1);
        // The single index on this table; a live file with an additional index on SHOW_ID would
        // not equal this description.
        _indicesCatchupEpisodes.add(new TableInfo.Index("index_catchup_episodes_DOWNLOAD_MANAGER_ID", false, Arrays.asList("DOWNLOAD_MANAGER_ID"), Arrays.asList("ASC")));
        final TableInfo _infoCatchupEpisodes = new TableInfo("catchup_episodes", _columnsCatchupEpisodes, _foreignKeysCatchupEpisodes, _indicesCatchupEpisodes);
        final TableInfo _existingCatchupEpisodes = TableInfo.read(db, "catchup_episodes");
        if (!_infoCatchupEpisodes.equals(_existingCatchupEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "catchup_episodes(com.global.db.dao.catchup.CatchupEpisodeEntity).\n"
                  + " Expected:\n" + _infoCatchupEpisodes + "\n"
                  + " Found:\n" + _existingCatchupEpisodes);
        }
        // Three required text columns, keyed by TOPIC.
        final HashMap<String, TableInfo.Column> _columnsSyncHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncHistory.put("TOPIC", new TableInfo.Column("TOPIC", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncHistory.put("SYNC_KEY", new TableInfo.Column("SYNC_KEY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncHistory.put("API_VERSION", new TableInfo.Column("API_VERSION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncHistory = new TableInfo("sync_history", _columnsSyncHistory, _foreignKeysSyncHistory, _indicesSyncHistory);
        final TableInfo _existingSyncHistory = TableInfo.read(db, "sync_history");
        if (!_infoSyncHistory.equals(_existingSyncHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_history(com.global.event_sync.platform.SyncHistoryEntity).\n"
                  + " Expected:\n" + _infoSyncHistory + "\n"
                  + " Found:\n" + _existingSyncHistory);
        }
        // Reached only after all eight tables have matched; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b62b9ef734c9bbc8c6e4240192e615a9", "946a84950614fe70014d12d3b95d2088");
    // Packs the context, database file name and the callback built above into the configuration
    // the factory expects; the name comes from the Room configuration unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete helper; the result is returned as is.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers all eight tables so observers are told when any of them changes. The empty maps mean
   * no full-text shadow tables and no views need mapping back to base tables.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radio_subscriptions","radio_positions","shows","episodes","revisions","catchup_shows","catchup_episodes","sync_history");
  }

  /**
   * Deletes every row from all eight tables inside one transaction and then shrinks the file. It
   * must not run on the main thread, because it blocks on database work.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so deleting shows before episodes, or
      // catchup_shows before catchup_episodes, cannot trip a constraint in mid-transaction; the
      // cascades still remove child rows, and the later DELETEs find them gone or empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `radio_subscriptions`");
      _db.execSQL("DELETE FROM `radio_positions`");
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `revisions`");
      _db.execSQL("DELETE FROM `catchup_shows`");
      _db.execSQL("DELETE FROM `catchup_episodes`");
      _db.execSQL("DELETE FROM `sync_history`");
      // Marks success only after all eight DELETEs complete; if any statement throws, the finally
      // block ends the transaction unmarked, so it rolls back and no table is half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // checkpoint.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main file; it runs as a
      // query, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the compaction is skipped and only the deletes and checkpoint take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required, so
   * the parent can check that every needed converter was supplied when the database was built.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RadioShowSubscriptionsDao.class, RadioShowSubscriptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastsDao.class, PodcastsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodePositionsDao.class, EpisodePositionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLibraryDao.class, MyLibraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RevisionsDao.class, RevisionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatchupShowsDao.class, CatchupShowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatchupEpisodesDao.class, CatchupEpisodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncHistoryDao.class, SyncHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration here needs a spec instance from the builder.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Supplies the two auto-migrations for schema steps 18 to 19 and 20 to 21; the spec map passed
   * in goes unused, which matches the empty spec set above.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.<Migration>asList(
        new GlobalPlayerDb_AutoMigration_18_19_Impl(),
        new GlobalPlayerDb_AutoMigration_20_21_Impl());
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the first read skips the lock once the field is set, and the
   * second check under the lock stops two threads from both building an instance. Every caller
   * then gets the same object bound to this database.
   */
  @Override
  public RadioShowSubscriptionsDao radioShowSubscriptionsDao() {
    if (_radioShowSubscriptionsDao != null) {
      return _radioShowSubscriptionsDao;
    } else {
      // The lock is the database object itself, which all eight getters share, so first-time
      // creation of different DAOs is serialized as well.
      synchronized(this) {
        if(_radioShowSubscriptionsDao == null) {
          _radioShowSubscriptionsDao = new RadioShowSubscriptionsDao_Impl(this);
        }
        return _radioShowSubscriptionsDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern, returning the one PodcastsDao_Impl created for this
   * database.
   */
  @Override
  public PodcastsDao podcastsDao() {
    if (_podcastsDao != null) {
      return _podcastsDao;
    } else {
      synchronized(this) {
        if(_podcastsDao == null) {
          _podcastsDao = new PodcastsDao_Impl(this);
        }
        return _podcastsDao;
      }
    }
  }

  /**
   * Returns the shared EpisodePositionsDao, built on first use under the database lock.
   */
  @Override
  public EpisodePositionsDao episodePositionsDao() {
    if (_episodePositionsDao != null) {
      return _episodePositionsDao;
    } else {
      synchronized(this) {
        if(_episodePositionsDao == null) {
          _episodePositionsDao = new EpisodePositionsDao_Impl(this);
        }
        return _episodePositionsDao;
      }
    }
  }

  /**
   * Returns the shared MyLibraryDao; after the first call, this getter returns without taking the
   * lock.
   */
  @Override
  public MyLibraryDao myLibraryDao() {
    if (_myLibraryDao != null) {
      return _myLibraryDao;
    } else {
      synchronized(this) {
        if(_myLibraryDao == null) {
          _myLibraryDao = new MyLibraryDao_Impl(this);
        }
        return _myLibraryDao;
      }
    }
  }

  /**
   * Returns the shared RevisionsDao, created once by whichever thread takes the lock first.
   */
  @Override
  public RevisionsDao revisionsDao() {
    if (_revisionsDao != null) {
      return _revisionsDao;
    } else {
      synchronized(this) {
        if(_revisionsDao == null) {
          _revisionsDao = new RevisionsDao_Impl(this);
        }
        return _revisionsDao;
      }
    }
  }

  /**
   * Returns the shared CatchupShowsDao; the volatile field makes the fully built instance visible
   * to the unlocked fast path.
   */
  @Override
  public CatchupShowsDao catchupShowsDao() {
    if (_catchupShowsDao != null) {
      return _catchupShowsDao;
    } else {
      synchronized(this) {
        if(_catchupShowsDao == null) {
          _catchupShowsDao = new CatchupShowsDao_Impl(this);
        }
        return _catchupShowsDao;
      }
    }
  }

  /**
   * Returns the shared CatchupEpisodesDao, created lazily and at most once.
   */
  @Override
  public CatchupEpisodesDao catchupEpisodesDao() {
    if (_catchupEpisodesDao != null) {
      return _catchupEpisodesDao;
    } else {
      synchronized(this) {
        if(_catchupEpisodesDao == null) {
          _catchupEpisodesDao = new CatchupEpisodesDao_Impl(this);
        }
        return _catchupEpisodesDao;
      }
    }
  }

  /**
   * Returns the shared SyncHistoryDao, the last of the eight lazily created DAOs, built under the
   * same lock as the others.
   */
  @Override
  public SyncHistoryDao syncHistoryDao() {
    if (_syncHistoryDao != null) {
      return _syncHistoryDao;
    } else {
      synchronized(this) {
        if(_syncHistoryDao == null) {
          _syncHistoryDao = new SyncHistoryDao_Impl(this);
        }
        return _syncHistoryDao;
      }
    }
  }
}
