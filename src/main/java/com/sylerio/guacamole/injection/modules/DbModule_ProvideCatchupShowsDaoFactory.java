/*
 * Exposes CatchupShowsDao through Dagger's Factory interface. get() forwards to the static helper,
 * which calls DbModule.provideCatchupShowsDao and checks the result for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.catchup.CatchupShowsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideCatchupShowsDaoFactory implements Factory<CatchupShowsDao> {
  private final DbModule module;

  public DbModule_ProvideCatchupShowsDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public CatchupShowsDao get() {
    return provideCatchupShowsDao(module);
  }

  public static DbModule_ProvideCatchupShowsDaoFactory create(DbModule module) {
    return new DbModule_ProvideCatchupShowsDaoFactory(module);
  }

  public static CatchupShowsDao provideCatchupShowsDao(DbModule instance) {
    // A null from the module fails at once with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCatchupShowsDao());
  }
}
