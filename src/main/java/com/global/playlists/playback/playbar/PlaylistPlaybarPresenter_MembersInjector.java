/*
 * Fills the nine dependency fields of an existing PlaylistPlaybarPresenter. injectMembers takes
 * one value from each stored provider and passes it to a matching static setter. Each setter does
 * a single field write. PlaylistPlaybarPresenter_Factory.get calls the same setters directly on a
 * presenter it has just constructed, so both paths leave the fields in the same state. The fields
 * are written from this class, so they must be visible within the package. Calling injectMembers
 * again replaces every field with fresh provider values.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistPlaybarPresenter_MembersInjector implements MembersInjector<PlaylistPlaybarPresenter> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<IResourceProvider> resourceProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, and null providers are
   * not rejected here.
   */
  public PlaylistPlaybarPresenter_MembersInjector(
      Provider<IStreamObservable> streamObservableProvider,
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

  /**
   * Returns the MembersInjector interface type; the static setters stay reachable only through the
   * class name.
   */
  public static MembersInjector<PlaylistPlaybarPresenter> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<IResourceProvider> resourceProvider) {
    return new PlaylistPlaybarPresenter_MembersInjector(streamObservableProvider, streamMultiplexerProvider, tracklistObservableProvider, playlistsApiProvider, trackInfoModelProvider, retryHandlerProvider, signInUserModelProvider, featuresConfigModelProvider, resourceProvider);
  }

  /**
   * Works on a presenter that was constructed elsewhere; it must be non-null, since every setter
   * dereferences it.
   */
  @Override
  public void injectMembers(PlaylistPlaybarPresenter instance) {
    // Fields are filled in constructor-parameter order. If a provider throws, the fields before it
    // are already replaced and the rest keep their previous values.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectSignInUserModel(instance, signInUserModelProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    // The last value set is the IResourceProvider; nothing is returned, and the presenter is
    // changed in place.
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Writes the value as given, with no null check, so a null stays null in the presenter.
   */
  public static void injectStreamObservable(PlaylistPlaybarPresenter instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectStreamMultiplexer(PlaylistPlaybarPresenter instance,
      IStreamMultiplexer streamMultiplexer) {
    // Plain assignment with no side effects; calling it again simply replaces the earlier value.
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectTracklistObservable(PlaylistPlaybarPresenter instance,
      ITracklistObservable tracklistObservable) {
    // Replaces the presenter's tracklist observable; it does not subscribe or unsubscribe
    // anything.
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectPlaylistsApi(PlaylistPlaybarPresenter instance,
      PlaylistsApi playlistsApi) {
    // Stores the API object only; no request is made here.
    instance.playlistsApi = playlistsApi;
  }

  public static void injectTrackInfoModel(PlaylistPlaybarPresenter instance,
      PlaylistTrackInfoModel trackInfoModel) {
    // The same PlaylistTrackInfoModel type is also injected into PlaylistTracklistModel; whether
    // both receive one shared object depends on the provider's scope.
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectRetryHandler(PlaylistPlaybarPresenter instance,
      IRetryHandler retryHandler) {
    // Assigns the retry handler without touching any retry state it may hold.
    instance.retryHandler = retryHandler;
  }

  public static void injectSignInUserModel(PlaylistPlaybarPresenter instance,
      ISignInUserModel signInUserModel) {
    // Stores the sign-in model only; no sign-in state is checked here.
    instance.signInUserModel = signInUserModel;
  }

  public static void injectFeaturesConfigModel(PlaylistPlaybarPresenter instance,
      IFeaturesConfigModel featuresConfigModel) {
    // Feature configuration is stored for the presenter to consult later; nothing is read at
    // injection time.
    instance.featuresConfigModel = featuresConfigModel;
  }

  public static void injectResourceProvider(PlaylistPlaybarPresenter instance,
      IResourceProvider resourceProvider) {
    // This setter receives the IResourceProvider itself, already taken from its provider by the
    // caller.
    instance.resourceProvider = resourceProvider;
  }
}
