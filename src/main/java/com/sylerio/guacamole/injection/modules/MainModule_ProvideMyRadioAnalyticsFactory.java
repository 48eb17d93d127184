/*
 * Supplies MyRadioAnalytics objects to the dependency graph by calling
 * MainModule.provideMyRadioAnalytics and rejecting a null result. get() and the static helper
 * share that single path.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.MyRadioAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioAnalyticsFactory implements Factory<MyRadioAnalytics> {
  private final MainModule module;

  public MainModule_ProvideMyRadioAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioAnalytics get() {
    return provideMyRadioAnalytics(module);
  }

  public static MainModule_ProvideMyRadioAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioAnalyticsFactory(module);
  }

  /**
   * Calls the module method again on every invocation, because this factory keeps no cached
   * instance. A null return throws here instead of being passed on.
   */
  public static MyRadioAnalytics provideMyRadioAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioAnalytics());
  }
}
