/*
 * Builds PlaylistPlaybarPresenter objects for Dagger from nine providers. get makes a bare
 * presenter through newInstance, then passes one value from each provider to the matching static
 * setter on PlaylistPlaybarPresenter_MembersInjector. Because the fields are filled after
 * construction, the presenter's constructor cannot use any of them. create and the constructor
 * only store the providers, so no dependency is fetched until get runs. Each get call fetches from
 * all nine providers again, so whether presenters share an object depends on each provider's
 * scope.
 */
package com.global.playlists.playback.playbar;

import com.global.core.IResourceProvider;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistPlaybarPresenter_Factory implements Factory<PlaylistPlaybarPresenter> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix in its name; calling get on it yields
   * the IResourceProvider that is injected into the presenter.
   */
  private final Provider<IResourceProvider> resourceProvider;

  /**
   * Stores the nine providers in parameter order with no null check; none is called here.
   */
  public PlaylistPlaybarPresenter_Factory(Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.signInUserModelProvider = signInUserModelProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PlaylistPlaybarPresenter get() {
    // The presenter starts with every injected field unset; the nine setter calls below must all
    // finish before it is usable.
    PlaylistPlaybarPresenter instance = newInstance();
    // The setters run in the same order as the constructor parameters. If any provider throws, the
    // presenter is left partly filled and dropped, since get never returns it.
    PlaylistPlaybarPresenter_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectTracklistObservable(instance, tracklistObservableProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectPlaylistsApi(instance, playlistsApiProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectTrackInfoModel(instance, trackInfoModelProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectSignInUserModel(instance, signInUserModelProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    // The IResourceProvider is fetched last, after the streaming, API, user and feature-config
    // dependencies are already in place.
    PlaylistPlaybarPresenter_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    // Returns a new presenter on each call; this factory caches none.
    return instance;
  }

  /**
   * Static form of the constructor, with the same nine providers in the same order; it fetches
   * nothing.
   */
  public static PlaylistPlaybarPresenter_Factory create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<IResourceProvider> resourceProvider) {
    return new PlaylistPlaybarPresenter_Factory(streamObservableProvider, streamMultiplexerProvider, tracklistObservableProvider, playlistsApiProvider, trackInfoModelProvider, retryHandlerProvider, signInUserModelProvider, featuresConfigModelProvider, resourceProvider);
  }

  /**
   * Returns a presenter with all nine fields unset; a direct caller must fill them, for example
   * through the injector's static setters.
   */
  public static PlaylistPlaybarPresenter newInstance() {
    return new PlaylistPlaybarPresenter();
  }
}
