/*
 * Provides IBackgroundWatcher by calling MainModule.provideIBackgroundWatcher each time get()
 * runs.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IBackgroundWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIBackgroundWatcherFactory implements Factory<IBackgroundWatcher> {
  private final MainModule module;

  public MainModule_ProvideIBackgroundWatcherFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IBackgroundWatcher get() {
    return provideIBackgroundWatcher(module);
  }

  public static MainModule_ProvideIBackgroundWatcherFactory create(MainModule module) {
    return new MainModule_ProvideIBackgroundWatcherFactory(module);
  }

  public static IBackgroundWatcher provideIBackgroundWatcher(MainModule instance) {
    // A null from the module throws a NullPointerException here instead of showing up later where
    // the watcher is used.
    return Preconditions.checkNotNullFromProvides(instance.provideIBackgroundWatcher());
  }
}
