/*
 * Resolves ILiveTracklistModel by fetching a LiveTrackListModel from its provider and passing it
 * through BrandAudioBackgroundModule.provideLiveTracklistObservable, which returns the same object
 * typed as the contract.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.ILiveTracklistModel;
import com.sylerio.guacamole.playback.live.models.LiveTrackListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Applies no caching itself, so the scope declared on the module method applies only when the
 * component wraps this factory in a caching provider.
 */
public final class BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory implements Factory<ILiveTracklistModel> {
  private final BrandAudioBackgroundModule module;

  /**
   * Nothing is resolved until get() runs, so the concrete tracklist model is resolved on each
   * call.
   */
  private final Provider<LiveTrackListModel> modelProvider;

  public BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory(BrandAudioBackgroundModule module, Provider<LiveTrackListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ILiveTracklistModel get() {
    return provideLiveTracklistObservable(module, modelProvider.get());
  }

  public static BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory create(BrandAudioBackgroundModule module, Provider<LiveTrackListModel> modelProvider) {
    return new BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory(module, modelProvider);
  }

  public static ILiveTracklistModel provideLiveTracklistObservable(BrandAudioBackgroundModule instance, LiveTrackListModel model) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveTracklistObservable(model));
  }
}
