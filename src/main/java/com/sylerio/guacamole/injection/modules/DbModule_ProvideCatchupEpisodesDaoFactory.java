/*
 * Supplies a CatchupEpisodesDao by calling DbModule.provideCatchupEpisodesDao on every get() call.
 * The factory holds only the module reference and caches no result, so each call runs the module
 * method again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.catchup.CatchupEpisodesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideCatchupEpisodesDaoFactory implements Factory<CatchupEpisodesDao> {
  private final DbModule module;

  public DbModule_ProvideCatchupEpisodesDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public CatchupEpisodesDao get() {
    return provideCatchupEpisodesDao(module);
  }

  public static DbModule_ProvideCatchupEpisodesDaoFactory create(DbModule module) {
    return new DbModule_ProvideCatchupEpisodesDaoFactory(module);
  }

  public static CatchupEpisodesDao provideCatchupEpisodesDao(DbModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCatchupEpisodesDao());
  }
}
