/*
 * Supplies a PlaybackStateObserver from MainModule.providePlaybackStateObserver, with no other
 * dependencies. The constructor stores the module, and get() routes through the static method that
 * null-checks the result.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybackStateObserverFactory implements Factory<PlaybackStateObserver> {
  private final MainModule module;

  public MainModule_ProvidePlaybackStateObserverFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PlaybackStateObserver get() {
    return providePlaybackStateObserver(module);
  }

  public static MainModule_ProvidePlaybackStateObserverFactory create(MainModule module) {
    return new MainModule_ProvidePlaybackStateObserverFactory(module);
  }

  /**
   * Invoked again on every get(), so whether consumers share one observer depends on the module
   * method and any scoping around this factory.
   */
  public static PlaybackStateObserver providePlaybackStateObserver(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackStateObserver());
  }
}
