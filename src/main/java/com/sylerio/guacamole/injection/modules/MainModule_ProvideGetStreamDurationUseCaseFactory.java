/*
 * Serves MainModule's GetStreamDurationUseCase binding to Dagger by routing every get() through
 * the static provide method. Because the binding is unscoped, each get() causes a fresh Koin
 * lookup.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.stream.GetStreamDurationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideGetStreamDurationUseCaseFactory implements Factory<GetStreamDurationUseCase> {
  private final MainModule module;

  public MainModule_ProvideGetStreamDurationUseCaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public GetStreamDurationUseCase get() {
    return provideGetStreamDurationUseCase(module);
  }

  public static MainModule_ProvideGetStreamDurationUseCaseFactory create(MainModule module) {
    return new MainModule_ProvideGetStreamDurationUseCaseFactory(module);
  }

  public static GetStreamDurationUseCase provideGetStreamDurationUseCase(MainModule instance) {
    // Throws if the module method returns null, because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideGetStreamDurationUseCase());
  }
}
