/*
 * Dagger factory that lets the graph build StationsModel. get passes the current value of each
 * provider to newInstance and caches nothing, so whether the model is shared is decided outside
 * this class. newInstance can also be called directly with ready-made dependencies, and create is
 * a static equivalent of the constructor.
 */
package com.global.stations;

import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.configuration.IServicesConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StationsModel through its constructor, asking both providers on each get().
 */
public final class StationsModel_Factory implements Factory<StationsModel> {
  private final Provider<IServicesConfigModel> configServicesModelProvider;

  private final Provider<EndpointConfigInteractor> endpointConfigInteractorProvider;

  public StationsModel_Factory(Provider<IServicesConfigModel> configServicesModelProvider,
      Provider<EndpointConfigInteractor> endpointConfigInteractorProvider) {
    this.configServicesModelProvider = configServicesModelProvider;
    this.endpointConfigInteractorProvider = endpointConfigInteractorProvider;
  }

  @Override
  public StationsModel get() {
    // Providers are read in the order of StationsModel's constructor: services config first,
    // endpoint interactor second.
    return newInstance(configServicesModelProvider.get(), endpointConfigInteractorProvider.get());
  }

  public static StationsModel_Factory create(
      Provider<IServicesConfigModel> configServicesModelProvider,
      Provider<EndpointConfigInteractor> endpointConfigInteractorProvider) {
    return new StationsModel_Factory(configServicesModelProvider, endpointConfigInteractorProvider);
  }

  /**
   * Calls the constructor with plain arguments, so no provider or scoping is involved.
   */
  public static StationsModel newInstance(IServicesConfigModel configServicesModel,
      EndpointConfigInteractor endpointConfigInteractor) {
    return new StationsModel(configServicesModel, endpointConfigInteractor);
  }
}
