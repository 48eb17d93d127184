/*
 * Builds OnDemandVideoPlayerModel for Dagger from a URL provider and a stream multiplexer
 * provider. create wraps the two providers; get resolves both and passes them to newInstance,
 * which calls the model's constructor.
 */
package com.global.brandhub.video;

import com.global.core.player.models.VariableUrlsProvider;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnDemandVideoPlayerModel_Factory implements Factory<OnDemandVideoPlayerModel> {
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  public OnDemandVideoPlayerModel_Factory(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider) {
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
  }

  @Override
  public OnDemandVideoPlayerModel get() {
    // Resolves both providers on every call and returns a new model each time.
    return newInstance(variableUrlsProvider.get(), streamMultiplexerProvider.get());
  }

  public static OnDemandVideoPlayerModel_Factory create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider) {
    return new OnDemandVideoPlayerModel_Factory(variableUrlsProvider, streamMultiplexerProvider);
  }

  public static OnDemandVideoPlayerModel newInstance(VariableUrlsProvider variableUrlsProvider,
      IStreamMultiplexer streamMultiplexer) {
    // Usable directly with already-resolved values, bypassing the providers.
    return new OnDemandVideoPlayerModel(variableUrlsProvider, streamMultiplexer);
  }
}
