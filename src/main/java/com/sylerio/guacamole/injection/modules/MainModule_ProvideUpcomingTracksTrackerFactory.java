/*
 * Provides UpcomingTracksTracker by forwarding to MainModule.provideUpcomingTracksTracker. get()
 * passes the stored module to the static method, which rejects a null tracker with a
 * NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.models.UpcomingTracksTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideUpcomingTracksTrackerFactory implements Factory<UpcomingTracksTracker> {
  private final MainModule module;

  public MainModule_ProvideUpcomingTracksTrackerFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Calls through to the module every time, so repeated requests may receive distinct trackers
   * unless the module returns a shared one.
   */
  @Override
  public UpcomingTracksTracker get() {
    return provideUpcomingTracksTracker(module);
  }

  public static MainModule_ProvideUpcomingTracksTrackerFactory create(MainModule module) {
    return new MainModule_ProvideUpcomingTracksTrackerFactory(module);
  }

  public static UpcomingTracksTracker provideUpcomingTracksTracker(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingTracksTracker());
  }
}
