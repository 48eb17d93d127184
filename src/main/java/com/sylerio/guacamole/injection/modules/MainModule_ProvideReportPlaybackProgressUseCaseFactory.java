/*
 * Supplies a ReportPlaybackProgressUseCase by calling MainModule's no-argument
 * provideReportPlaybackProgressUseCase. Each get goes through the static helper and reaches the
 * module again, because nothing is cached here. The helper throws a NullPointerException if the
 * module returns null, so a missing use case surfaces at injection time.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playback_progress.domain.ReportPlaybackProgressUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideReportPlaybackProgressUseCaseFactory implements Factory<ReportPlaybackProgressUseCase> {
  private final MainModule module;

  public MainModule_ProvideReportPlaybackProgressUseCaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ReportPlaybackProgressUseCase get() {
    return provideReportPlaybackProgressUseCase(module);
  }

  public static MainModule_ProvideReportPlaybackProgressUseCaseFactory create(MainModule module) {
    return new MainModule_ProvideReportPlaybackProgressUseCaseFactory(module);
  }

  public static ReportPlaybackProgressUseCase provideReportPlaybackProgressUseCase(
      MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReportPlaybackProgressUseCase());
  }
}
