/*
 * Hands out INowPlayingInteractor instances by forwarding to
 * MainModule.provideNowPlayingInteractor. The factory holds only the module reference and keeps no
 * result between calls, so each get() call reaches the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.nowplaying.INowPlayingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNowPlayingInteractorFactory implements Factory<INowPlayingInteractor> {
  private final MainModule module;

  public MainModule_ProvideNowPlayingInteractorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public INowPlayingInteractor get() {
    return provideNowPlayingInteractor(module);
  }

  public static MainModule_ProvideNowPlayingInteractorFactory create(MainModule module) {
    return new MainModule_ProvideNowPlayingInteractorFactory(module);
  }

  /**
   * A null interactor from the module becomes an immediate NullPointerException here instead of
   * reaching injected consumers.
   */
  public static INowPlayingInteractor provideNowPlayingInteractor(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNowPlayingInteractor());
  }
}
