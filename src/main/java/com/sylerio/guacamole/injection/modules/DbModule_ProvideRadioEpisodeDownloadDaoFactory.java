/*
 * Provides the PodcastsDao binding. get() calls DbModule.provideRadioEpisodeDownloadDao through
 * the static helper, so code that asks for a PodcastsDao receives whatever that module method
 * builds.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.podcast.PodcastsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideRadioEpisodeDownloadDaoFactory implements Factory<PodcastsDao> {
  private final DbModule module;

  public DbModule_ProvideRadioEpisodeDownloadDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public PodcastsDao get() {
    return provideRadioEpisodeDownloadDao(module);
  }

  public static DbModule_ProvideRadioEpisodeDownloadDaoFactory create(DbModule module) {
    return new DbModule_ProvideRadioEpisodeDownloadDaoFactory(module);
  }

  public static PodcastsDao provideRadioEpisodeDownloadDao(DbModule instance) {
    // Null results are rejected with a NullPointerException before they reach callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRadioEpisodeDownloadDao());
  }
}
