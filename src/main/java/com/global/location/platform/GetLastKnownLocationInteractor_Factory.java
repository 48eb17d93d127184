/*
 * A Dagger factory for GetLastKnownLocationInteractor. create wraps the three providers in a
 * factory. Each get() pulls a value from every provider and hands them to newInstance, which calls
 * the constructor. The factory holds no instance of its own, so every get() returns a new
 * interactor.
 */
package com.global.location.platform;

import com.global.core.IBackgroundWatcher;
import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GetLastKnownLocationInteractor from three providers. None is resolved when the factory is
 * made, only when get() runs.
 */
public final class GetLastKnownLocationInteractor_Factory implements Factory<GetLastKnownLocationInteractor> {
  /**
   * Kept unread until get(), like the other two providers.
   */
  private final Provider<LocationModel> locationModelProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<IBackgroundWatcher> backgroundWatcherProvider;

  public GetLastKnownLocationInteractor_Factory(Provider<LocationModel> locationModelProvider,
      Provider<Preferences> preferencesProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider) {
    this.locationModelProvider = locationModelProvider;
    this.preferencesProvider = preferencesProvider;
    this.backgroundWatcherProvider = backgroundWatcherProvider;
  }

  @Override
  public GetLastKnownLocationInteractor get() {
    // Providers are read in constructor order: location model, preferences, background watcher.
    return newInstance(locationModelProvider.get(), preferencesProvider.get(), backgroundWatcherProvider.get());
  }

  /**
   * A static equivalent of the constructor.
   */
  public static GetLastKnownLocationInteractor_Factory create(
      Provider<LocationModel> locationModelProvider, Provider<Preferences> preferencesProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider) {
    return new GetLastKnownLocationInteractor_Factory(locationModelProvider, preferencesProvider, backgroundWatcherProvider);
  }

  /**
   * Builds the interactor straight from ready dependencies, with no providers involved.
   */
  public static GetLastKnownLocationInteractor newInstance(LocationModel locationModel,
      Preferences preferences, IBackgroundWatcher backgroundWatcher) {
    return new GetLastKnownLocationInteractor(locationModel, preferences, backgroundWatcher);
  }
}
