/*
 * Builds Analytics objects for Dagger. The factory holds one Provider per constructor argument; on
 * each get it asks every provider for a value and passes the four to newInstance, which calls the
 * constructor in the same order. create is the static way to build the factory itself, and
 * newInstance can also be called directly with ready values. The factory keeps no Analytics
 * instance.
 */
package com.sylerio.guacamole.analytics;

import com.global.analytics.api.FirebaseAnalyticsFacade;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.guacamole.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new Analytics from the four providers.
 */
@SuppressWarnings("all")
public final class Analytics_Factory implements Factory<Analytics> {
  /**
   * The providers are stored rather than their values, so each get reads them afresh.
   */
  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider;

  private final Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public Analytics_Factory(Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.firebaseAnalyticsFacadeProvider = firebaseAnalyticsFacadeProvider;
    this.rudderStackAnalyticsFacadeProvider = rudderStackAnalyticsFacadeProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public Analytics get() {
    // The arguments must stay in the order of the Analytics constructor; providers that return new
    // values on each call give each Analytics its own dependencies.
    return newInstance(firebaseAnalyticsFacadeProvider.get(), rudderStackAnalyticsFacadeProvider.get(), crashlyticsLoggerProvider.get(), userPreferencesProvider.get());
  }

  public static Analytics_Factory create(
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new Analytics_Factory(firebaseAnalyticsFacadeProvider, rudderStackAnalyticsFacadeProvider, crashlyticsLoggerProvider, userPreferencesProvider);
  }

  /**
   * A null argument is not caught here; the Kotlin constructor's check on its non-null parameters
   * throws.
   */
  public static Analytics newInstance(FirebaseAnalyticsFacade firebaseAnalyticsFacade,
      RudderStackAnalyticsFacade rudderStackAnalyticsFacade, ICrashlyticsLogger crashlyticsLogger,
      UserPreferences userPreferences) {
    return new Analytics(firebaseAnalyticsFacade, rudderStackAnalyticsFacade, crashlyticsLogger, userPreferences);
  }
}
