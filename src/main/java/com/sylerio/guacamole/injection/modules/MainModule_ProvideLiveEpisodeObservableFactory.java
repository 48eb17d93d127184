/*
 * Builds ILiveEpisodeObservable from a LiveEpisodeModel. get() fetches the model from
 * liveEpisodeModelProvider and hands it to MainModule.provideLiveEpisodeObservable, which decides
 * what object is returned as the ILiveEpisodeObservable.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLiveEpisodeObservableFactory implements Factory<ILiveEpisodeObservable> {
  private final MainModule module;

  /**
   * Queried on each get() call, so this provider decides whether repeated calls see the same
   * LiveEpisodeModel.
   */
  private final Provider<LiveEpisodeModel> liveEpisodeModelProvider;

  public MainModule_ProvideLiveEpisodeObservableFactory(MainModule module, Provider<LiveEpisodeModel> liveEpisodeModelProvider) {
    this.module = module;
    this.liveEpisodeModelProvider = liveEpisodeModelProvider;
  }

  @Override
  public ILiveEpisodeObservable get() {
    return provideLiveEpisodeObservable(module, liveEpisodeModelProvider.get());
  }

  public static MainModule_ProvideLiveEpisodeObservableFactory create(MainModule module, Provider<LiveEpisodeModel> liveEpisodeModelProvider) {
    return new MainModule_ProvideLiveEpisodeObservableFactory(module, liveEpisodeModelProvider);
  }

  public static ILiveEpisodeObservable provideLiveEpisodeObservable(MainModule instance, LiveEpisodeModel liveEpisodeModel) {
    // Static form for callers that already hold a LiveEpisodeModel. Null results throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveEpisodeObservable(liveEpisodeModel));
  }
}
