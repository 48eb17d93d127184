/*
 * Fills the eight dependency fields of an already constructed PlaylistPlayerModel from eight
 * providers held since construction. The constructor and create only store the providers, so
 * nothing is fetched until injectMembers runs. Each injectMembers call pulls one value from each
 * provider and hands it to the matching static inject method, which does a single field
 * assignment. The target fields must therefore be visible from this package. PlaylistPlayerModel
 * can also be wired by hand, for example in a test, by calling the static methods directly.
 */
package com.sylerio.guacamole.playback.mood.models;

import com.global.core.analytics.AnalyticsLogger;
import com.global.core.device.InstallationIdProvider;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.error.rx3.RetryHandler;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final provider references, so one instance can inject any number of
 * PlaylistPlayerModel objects, and each call gets its own get() results.
 */
public final class PlaylistPlayerModel_MembersInjector implements MembersInjector<PlaylistPlayerModel> {
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<InstallationIdProvider> installationIdProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<RetryHandler> retryHandlerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  /**
   * Stores the providers without calling them and without checking them. A null provider only
   * fails later, with a NullPointerException inside injectMembers.
   */
  public PlaylistPlayerModel_MembersInjector(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<AnalyticsLogger> analyticsProvider, Provider<PlaylistsApi> playlistsApiProvider,
      Provider<RetryHandler> retryHandlerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    this.variableUrlsProvider = variableUrlsProvider;
    this.schedulersProvider = schedulersProvider;
    this.installationIdProvider = installationIdProvider;
    this.analyticsProvider = analyticsProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
  }

  /**
   * Same result as the constructor, but the return type is the MembersInjector interface, so
   * callers hold no reference to this concrete class.
   */
  public static MembersInjector<PlaylistPlayerModel> create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<AnalyticsLogger> analyticsProvider, Provider<PlaylistsApi> playlistsApiProvider,
      Provider<RetryHandler> retryHandlerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    return new PlaylistPlayerModel_MembersInjector(variableUrlsProvider, schedulersProvider, installationIdProvider, analyticsProvider, playlistsApiProvider, retryHandlerProvider, streamObservableProvider, inAudioStreamAdsCoordinatorProvider);
  }

  /**
   * Fields are set in a fixed order, with each get() made just before its assignment. If a
   * provider throws, the fields before it stay set and the rest keep their prior values, which
   * leaves the model partly injected.
   */
  @Override
  public void injectMembers(PlaylistPlayerModel instance) {
    // get() is called on every injectMembers call. Whether two injected models share one
    // VariableUrlsProvider depends on how that provider was bound, not on this class.
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
    injectInstallationIdProvider(instance, installationIdProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
  }

  public static void injectVariableUrlsProvider(PlaylistPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    // The value is stored as is, with no null check. Calling this again simply overwrites the
    // previous value.
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  public static void injectSchedulersProvider(PlaylistPlayerModel instance,
      SchedulerProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  public static void injectInstallationIdProvider(PlaylistPlayerModel instance,
      InstallationIdProvider installationIdProvider) {
    instance.installationIdProvider = installationIdProvider;
  }

  /**
   * The field is named analytics while its provider is analyticsProvider, and the method name
   * follows the field.
   */
  public static void injectAnalytics(PlaylistPlayerModel instance, AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectPlaylistsApi(PlaylistPlayerModel instance, PlaylistsApi playlistsApi) {
    instance.playlistsApi = playlistsApi;
  }

  public static void injectRetryHandler(PlaylistPlayerModel instance, RetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  public static void injectStreamObservable(PlaylistPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectInAudioStreamAdsCoordinator(PlaylistPlayerModel instance,
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    instance.inAudioStreamAdsCoordinator = inAudioStreamAdsCoordinator;
  }
}
