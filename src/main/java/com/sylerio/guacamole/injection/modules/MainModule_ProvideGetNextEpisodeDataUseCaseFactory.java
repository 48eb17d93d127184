/*
 * Provides GetNextEpisodeDataUseCase to injection sites. get() forwards to the static helper,
 * which obtains it from MainModule.provideGetNextEpisodeDataUseCase.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideGetNextEpisodeDataUseCaseFactory implements Factory<GetNextEpisodeDataUseCase> {
  private final MainModule module;

  public MainModule_ProvideGetNextEpisodeDataUseCaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public GetNextEpisodeDataUseCase get() {
    return provideGetNextEpisodeDataUseCase(module);
  }

  public static MainModule_ProvideGetNextEpisodeDataUseCaseFactory create(MainModule module) {
    return new MainModule_ProvideGetNextEpisodeDataUseCaseFactory(module);
  }

  public static GetNextEpisodeDataUseCase provideGetNextEpisodeDataUseCase(MainModule instance) {
    // Throws a NullPointerException when the module returns null, so the use case is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetNextEpisodeDataUseCase());
  }
}
