/*
 * Builds FirebaseAnalyticsFacade instances for Dagger from a Context and an IFeaturesConfigModel.
 * get() pulls both dependencies from their providers, while create and newInstance let other
 * wiring build the factory or the object directly.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;

import com.global.corecontracts.configuration.IFeaturesConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsFacade_Factory implements Factory<FirebaseAnalyticsFacade> {
  private final Provider<Context> contextProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  public FirebaseAnalyticsFacade_Factory(Provider<Context> contextProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.contextProvider = contextProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  @Override
  public FirebaseAnalyticsFacade get() {
    // Both providers are queried on every call, so each get() builds a new facade unless the
    // providers themselves return shared instances.
    return newInstance(contextProvider.get(), featuresConfigModelProvider.get());
  }

  public static FirebaseAnalyticsFacade_Factory create(Provider<Context> contextProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new FirebaseAnalyticsFacade_Factory(contextProvider, featuresConfigModelProvider);
  }

  /**
   * Builds the facade straight from ready dependencies, skipping the providers.
   */
  public static FirebaseAnalyticsFacade newInstance(Context context,
      IFeaturesConfigModel featuresConfigModel) {
    return new FirebaseAnalyticsFacade(context, featuresConfigModel);
  }
}
