/*
 * Hands out a MyLibraryDao by asking DbModule for it on each get(). Nothing is stored except the
 * module reference.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.legacy.MyLibraryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideMyLibraryDaoFactory implements Factory<MyLibraryDao> {
  private final DbModule module;

  public DbModule_ProvideMyLibraryDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public MyLibraryDao get() {
    return provideMyLibraryDao(module);
  }

  public static DbModule_ProvideMyLibraryDaoFactory create(DbModule module) {
    return new DbModule_ProvideMyLibraryDaoFactory(module);
  }

  /**
   * Can be called without a factory instance, and throws a NullPointerException when the module
   * returns null.
   */
  public static MyLibraryDao provideMyLibraryDao(DbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyLibraryDao());
  }
}
