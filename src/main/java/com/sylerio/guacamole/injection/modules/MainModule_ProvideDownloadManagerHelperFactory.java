/*
 * Provides IDownloadManagerHelper by invoking MainModule.provideDownloadManagerHelper on every
 * get(). No dependency is passed in and nothing is cached here.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.storage.IDownloadManagerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideDownloadManagerHelperFactory implements Factory<IDownloadManagerHelper> {
  private final MainModule module;

  public MainModule_ProvideDownloadManagerHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IDownloadManagerHelper get() {
    return provideDownloadManagerHelper(module);
  }

  public static MainModule_ProvideDownloadManagerHelperFactory create(MainModule module) {
    return new MainModule_ProvideDownloadManagerHelperFactory(module);
  }

  public static IDownloadManagerHelper provideDownloadManagerHelper(MainModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManagerHelper());
  }
}
