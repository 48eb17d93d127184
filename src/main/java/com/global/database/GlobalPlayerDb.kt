/*
 * Declares the Room schema at version 24 over eight entity tables, with eight DAO accessors that
 * Room implements. Only the steps from 18 to 19 and from 20 to 21 are automatic migrations.
 * Opening a database from any other older version needs migrations added to the Room builder, or a
 * destructive fallback, or Room refuses to open it.
 */
package com.global.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.global.db.ConvertersDb
import com.global.db.EpisodePositionEntity
import com.global.db.RadioShowSubscription
import com.global.db.RevisionsEntity
import com.global.db.dao.EpisodePositionsDao
import com.global.db.dao.RevisionsDao
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.event_sync.platform.SyncHistoryDao
import com.global.event_sync.platform.SyncHistoryEntity

/**
 * The app's Room database, "globalplayer" (see dbModule). Room builds GlobalPlayerDb_Impl.
 */
@Database(
    entities = [
        RadioShowSubscription::class,
        EpisodePositionEntity::class,
        PodcastShowsEntity::class,
        PodcastEpisodesEntity::class,
        RevisionsEntity::class,
        CatchupShowEntity::class,
        CatchupEpisodeEntity::class,
        SyncHistoryEntity::class,
    ],
    version = 24,
    autoMigrations = [AutoMigration(from = 18, to = 19), AutoMigration(from = 20, to = 21)],
)
/**
 * ConvertersDb lets entity fields of Date, enum and category-list types be stored as integer
 * columns and as JSON text.
 */
@TypeConverters(ConvertersDb::class)
abstract class GlobalPlayerDb : RoomDatabase() {
    /**
     * Room implements each accessor, returning a DAO bound to this database instance.
     */
    abstract fun radioShowSubscriptionsDao(): RadioShowSubscriptionsDao
    abstract fun podcastsDao(): PodcastsDao
    abstract fun episodePositionsDao(): EpisodePositionsDao
    abstract fun myLibraryDao(): MyLibraryDao
    abstract fun revisionsDao(): RevisionsDao
    abstract fun catchupShowsDao(): CatchupShowsDao
    abstract fun catchupEpisodesDao(): CatchupEpisodesDao
    abstract fun syncHistoryDao(): SyncHistoryDao
}
