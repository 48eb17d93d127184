/*
 * Builds PlaylistPlayerModel for Dagger by field injection. The model's constructor takes nothing,
 * so get() first creates a bare instance. It then sets each of the eight lateinit fields through
 * PlaylistPlayerModel_MembersInjector, each with a value pulled from the matching provider, and
 * returns the model only after the last one. create() and the constructor just store the
 * providers, so nothing is resolved until get(), and every get() returns a new model.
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
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistPlayerModel_Factory implements Factory<PlaylistPlayerModel> {
  /**
   * Unlike the other seven, this field carries the dependency's own name without a Provider
   * suffix; it is still a Provider resolved on each get().
   */
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<InstallationIdProvider> installationIdProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<RetryHandler> retryHandlerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  /**
   * Only stores the providers; none is called or checked here.
   */
  public PlaylistPlayerModel_Factory(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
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

  @Override
  public PlaylistPlayerModel get() {
    // The object must exist before injection because its dependencies are fields, not constructor
    // parameters.
    PlaylistPlayerModel instance = newInstance();
    // Each line resolves one provider and assigns one field; until all eight have run, reading a
    // field not yet set would throw UninitializedPropertyAccessException.
    PlaylistPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    PlaylistPlayerModel_MembersInjector.injectSchedulersProvider(instance, schedulersProvider.get());
    PlaylistPlayerModel_MembersInjector.injectInstallationIdProvider(instance, installationIdProvider.get());
    PlaylistPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PlaylistPlayerModel_MembersInjector.injectPlaylistsApi(instance, playlistsApiProvider.get());
    PlaylistPlayerModel_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    PlaylistPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PlaylistPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    // Returned only once every lateinit field is set, so code holding the result can call play()
    // without hitting an unset field.
    return instance;
  }

  /**
   * Static counterpart of the constructor, wrapping the providers without resolving them.
   */
  public static PlaylistPlayerModel_Factory create(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<RetryHandler> retryHandlerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    return new PlaylistPlayerModel_Factory(variableUrlsProvider, schedulersProvider, installationIdProvider, analyticsProvider, playlistsApiProvider, retryHandlerProvider, streamObservableProvider, inAudioStreamAdsCoordinatorProvider);
  }

  /**
   * Returns a model with no fields set; a caller using it directly must inject all eight before
   * calling any method that reads them.
   */
  public static PlaylistPlayerModel newInstance() {
    return new PlaylistPlayerModel();
  }
}
