/*
 * Registers a Koin module that builds one Room database named "globalplayer" from the application
 * Context and exposes its DAOs as separate singletons. The database single is built lazily on
 * first request, and every DAO single resolves it through get, so all DAOs share that one database
 * instance. A Context must already be registered in Koin before anything here is requested.
 */
package com.global.database

import android.content.Context
import androidx.room.Room
import com.global.db.dao.EpisodePositionsDao
import com.global.db.dao.RevisionsDao
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastsDao
import com.global.db.migrations.GLOBAL_DB_MIGRATION_10_11
import com.global.db.migrations.GLOBAL_DB_MIGRATION_11_12
import com.global.db.migrations.GLOBAL_DB_MIGRATION_12_13
import com.global.db.migrations.GLOBAL_DB_MIGRATION_13_14
import com.global.db.migrations.GLOBAL_DB_MIGRATION_14_15
import com.global.db.migrations.GLOBAL_DB_MIGRATION_15_16
import com.global.db.migrations.GLOBAL_DB_MIGRATION_16_17
import com.global.db.migrations.GLOBAL_DB_MIGRATION_17_18
import com.global.db.migrations.GLOBAL_DB_MIGRATION_19_20
import com.global.db.migrations.GLOBAL_DB_MIGRATION_1_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_21_22
import com.global.db.migrations.GLOBAL_DB_MIGRATION_22_23
import com.global.db.migrations.GLOBAL_DB_MIGRATION_23_24
import com.global.db.migrations.GLOBAL_DB_MIGRATION_2_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_3_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_4_5
import com.global.db.migrations.GLOBAL_DB_MIGRATION_5_6
import com.global.db.migrations.GLOBAL_DB_MIGRATION_6_7
import com.global.db.migrations.GLOBAL_DB_MIGRATION_7_8
import com.global.db.migrations.GLOBAL_DB_MIGRATION_8_9
import com.global.db.migrations.GLOBAL_DB_MIGRATION_9_10
import com.global.event_sync.platform.SyncHistoryDao
import org.koin.dsl.module

val dbModule = module {
    // Room applies the listed migrations in sequence to bring an older on-disk file up to the
    // version GlobalPlayerDb declares, choosing the step that reaches furthest at each point; for
    // a file at version 2 it takes 2_4, then 4_5, 5_6 and onward, never passing through 3.
    single {
        // The name "globalplayer" fixes the database file on disk; changing it would open a new,
        // empty file rather than the existing one.
        Room.databaseBuilder(
            get<Context>(),
            GlobalPlayerDb::class.java,
            "globalplayer",
        ).addMigrations(
            GLOBAL_DB_MIGRATION_1_4,
            GLOBAL_DB_MIGRATION_2_4,
            GLOBAL_DB_MIGRATION_3_4,
            GLOBAL_DB_MIGRATION_4_5,
            GLOBAL_DB_MIGRATION_5_6,
            GLOBAL_DB_MIGRATION_6_7,
            GLOBAL_DB_MIGRATION_7_8,
            GLOBAL_DB_MIGRATION_8_9,
            GLOBAL_DB_MIGRATION_9_10,
            GLOBAL_DB_MIGRATION_10_11,
            GLOBAL_DB_MIGRATION_11_12,
            GLOBAL_DB_MIGRATION_12_13,
            GLOBAL_DB_MIGRATION_13_14,
            GLOBAL_DB_MIGRATION_14_15,
            GLOBAL_DB_MIGRATION_15_16,
            GLOBAL_DB_MIGRATION_16_17,
            GLOBAL_DB_MIGRATION_17_18,
            GLOBAL_DB_MIGRATION_19_20,
            GLOBAL_DB_MIGRATION_21_22,
            GLOBAL_DB_MIGRATION_22_23,
            GLOBAL_DB_MIGRATION_23_24,
        ).build()
    }

    // Each DAO is taken from the single database, so resolving any DAO first forces the database
    // and its migrations to run.
    single<PodcastsDao> {
        get<GlobalPlayerDb>().podcastsDao()
    }

    single<EpisodePositionsDao> {
        get<GlobalPlayerDb>().episodePositionsDao()
    }

    single<RadioShowSubscriptionsDao> {
        get<GlobalPlayerDb>().radioShowSubscriptionsDao()
    }

    single<MyLibraryDao> {
        get<GlobalPlayerDb>().myLibraryDao()
    }

    single<RevisionsDao> {
        get<GlobalPlayerDb>().revisionsDao()
    }

    single<CatchupShowsDao> {
        get<GlobalPlayerDb>().catchupShowsDao()
    }

    single<CatchupEpisodesDao> {
        get<GlobalPlayerDb>().catchupEpisodesDao()
    }

    // SyncHistoryDao comes from the event_sync package yet is served by the same database, so its
    // tables share this migration chain.
    single<SyncHistoryDao> {
        get<GlobalPlayerDb>().syncHistoryDao()
    }
}
