/*
 * Provides ITracklistObservableFactory, itself a factory type, by delegating get() to
 * MainModule.provideITracklistObservableFactory. This class only wraps that call in Dagger's
 * Factory interface.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.ITracklistObservableFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideITracklistObservableFactoryFactory implements Factory<ITracklistObservableFactory> {
  private final MainModule module;

  public MainModule_ProvideITracklistObservableFactoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ITracklistObservableFactory get() {
    return provideITracklistObservableFactory(module);
  }

  public static MainModule_ProvideITracklistObservableFactoryFactory create(MainModule module) {
    return new MainModule_ProvideITracklistObservableFactoryFactory(module);
  }

  public static ITracklistObservableFactory provideITracklistObservableFactory(MainModule instance) {
    // A null module result fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideITracklistObservableFactory());
  }
}
