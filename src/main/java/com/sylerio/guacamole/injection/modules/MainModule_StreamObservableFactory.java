/*
 * Supplies IStreamObservable by calling MainModule.streamObservable through a static helper that
 * null-checks the result. get() passes the module stored at construction.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_StreamObservableFactory implements Factory<IStreamObservable> {
  private final MainModule module;

  public MainModule_StreamObservableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IStreamObservable get() {
    return streamObservable(module);
  }

  public static MainModule_StreamObservableFactory create(MainModule module) {
    return new MainModule_StreamObservableFactory(module);
  }

  /**
   * Every call reaches the module, so sharing one observable across consumers is up to the module
   * or to scoping outside this class.
   */
  public static IStreamObservable streamObservable(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.streamObservable());
  }
}
