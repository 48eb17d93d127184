/*
 * Resolves ILiveStreamUrlModel by fetching a LiveStreamUrlModel from its provider and passing it
 * through BrandAudioBackgroundModule.provideLiveStreamUrlModel, which returns it typed as the
 * contract.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Applies no caching itself, so the BrandBackgroundScope on the module method takes effect only if
 * the component wraps this factory in a caching provider.
 */
public final class BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory implements Factory<ILiveStreamUrlModel> {
  private final BrandAudioBackgroundModule module;

  /**
   * Nothing is resolved until get() runs, so the concrete model is resolved on each call.
   */
  private final Provider<LiveStreamUrlModel> modelProvider;

  public BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory(BrandAudioBackgroundModule module, Provider<LiveStreamUrlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ILiveStreamUrlModel get() {
    return provideLiveStreamUrlModel(module, modelProvider.get());
  }

  public static BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory create(BrandAudioBackgroundModule module, Provider<LiveStreamUrlModel> modelProvider) {
    return new BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory(module, modelProvider);
  }

  public static ILiveStreamUrlModel provideLiveStreamUrlModel(BrandAudioBackgroundModule instance, LiveStreamUrlModel model) {
    // A null from the module method raises NullPointerException here rather than reaching a
    // consumer of the contract.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStreamUrlModel(model));
  }
}
