/*
 * Supplies FirebaseAnalyticsFacade by calling MainModule.provideFirebaseAnalyticsFacade on each
 * get(). The factory needs no other dependency.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.analytics.api.FirebaseAnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFirebaseAnalyticsFacadeFactory implements Factory<FirebaseAnalyticsFacade> {
  private final MainModule module;

  public MainModule_ProvideFirebaseAnalyticsFacadeFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsFacade get() {
    return provideFirebaseAnalyticsFacade(module);
  }

  public static MainModule_ProvideFirebaseAnalyticsFacadeFactory create(MainModule module) {
    return new MainModule_ProvideFirebaseAnalyticsFacadeFactory(module);
  }

  public static FirebaseAnalyticsFacade provideFirebaseAnalyticsFacade(MainModule instance) {
    // Null results fail at once with a NullPointerException rather than reaching the code that
    // uses analytics.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsFacade());
  }
}
