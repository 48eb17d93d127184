/*
 * Hands EpisodePositionsRepository to the Dagger graph. get() delegates to the static helper,
 * which asks MainModule.provideEpisodePositionsRepository for it and verifies that the result is
 * not null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playback_progress.domain.EpisodePositionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideEpisodePositionsRepositoryFactory implements Factory<EpisodePositionsRepository> {
  private final MainModule module;

  public MainModule_ProvideEpisodePositionsRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public EpisodePositionsRepository get() {
    return provideEpisodePositionsRepository(module);
  }

  public static MainModule_ProvideEpisodePositionsRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideEpisodePositionsRepositoryFactory(module);
  }

  public static EpisodePositionsRepository provideEpisodePositionsRepository(MainModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodePositionsRepository());
  }
}
