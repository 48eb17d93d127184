/*
 * Wraps MainModule.provideMyRadioComplianceModel as a Factory. get() passes the stored module to
 * the static provider method, which checks that the returned compliance model is non-null before
 * handing it out.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.MyRadioComplianceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioComplianceModelFactory implements Factory<MyRadioComplianceModel> {
  /**
   * Held for the factory's lifetime and reused by every get() call. A null module is not checked
   * here and would fail only when get() runs.
   */
  private final MainModule module;

  public MainModule_ProvideMyRadioComplianceModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioComplianceModel get() {
    return provideMyRadioComplianceModel(module);
  }

  public static MainModule_ProvideMyRadioComplianceModelFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioComplianceModelFactory(module);
  }

  public static MyRadioComplianceModel provideMyRadioComplianceModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioComplianceModel());
  }
}
