/*
 * Exposes the DAOs of GlobalPlayerDb to Dagger. Each provider fetches the database from Koin and
 * asks it for the matching DAO. @Singleton keeps each DAO to one instance per owning component.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.database.GlobalPlayerDb;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.podcast.PodcastsDao;

import dagger.Provides;

import javax.inject.Singleton;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The DAOs of the app's Room database, which Koin holds (database module).
 */
@SuppressWarnings("unused")
@dagger.Module
public class DbModule {

    /**
     * Performs a static Koin lookup. Koin must be started with GlobalPlayerDb registered before
     * any DAO is first requested.
     */
    private static GlobalPlayerDb database() {
        return get(GlobalPlayerDb.class);
    }

    /**
     * Because the binding is a singleton, Koin is consulted for this DAO only on the first request
     * in the owning component. The three providers below work the same way.
     */
    @Provides
    @Singleton
    CatchupEpisodesDao provideCatchupEpisodesDao() {
        return database().catchupEpisodesDao();
    }

    @Provides
    @Singleton
    CatchupShowsDao provideCatchupShowsDao() {
        return database().catchupShowsDao();
    }

    @Provides
    @Singleton
    MyLibraryDao provideMyLibraryDao() {
        return database().myLibraryDao();
    }

    @Provides
    @Singleton
    PodcastsDao provideRadioEpisodeDownloadDao() {
        return database().podcastsDao();
    }
}
