/*
 * Builds PlaylistTracklistModel objects for Dagger. The constructor stores six providers. Each get
 * call creates an empty model with the no-argument constructor, then sets its six dependencies one
 * at a time through the static field setters of PlaylistTracklistModel_MembersInjector. No field
 * is set until the object exists, so the model's constructor sees all six still null. Every get
 * call asks every provider again, so whether two models share a dependency depends on how each
 * provider is scoped.
 */
package com.global.playlists.data.models;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistTracklistModel_Factory implements Factory<PlaylistTracklistModel> {
  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<String> playlistLinkProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory fetches no
   * dependency and does no null check.
   */
  public PlaylistTracklistModel_Factory(Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider, Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    this.metadataModelProvider = metadataModelProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.playlistLinkProvider = playlistLinkProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.trackDetailsModelProvider = trackDetailsModelProvider;
  }

  @Override
  public PlaylistTracklistModel get() {
    // The model is built bare first because its dependencies arrive as fields rather than
    // constructor arguments; anything the model reads during construction would still be null
    // here.
    PlaylistTracklistModel instance = newInstance();
    // Setters run in a fixed order: metadata, stream, retry, link, track info, track details. If a
    // provider throws, the rest are skipped and the half-filled instance is never returned.
    PlaylistTracklistModel_MembersInjector.injectMetadataModel(instance, metadataModelProvider.get());
    PlaylistTracklistModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PlaylistTracklistModel_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    PlaylistTracklistModel_MembersInjector.injectPlaylistLink(instance, playlistLinkProvider.get());
    PlaylistTracklistModel_MembersInjector.injectTrackInfoModel(instance, trackInfoModelProvider.get());
    PlaylistTracklistModel_MembersInjector.injectTrackDetailsModel(instance, trackDetailsModelProvider.get());
    // Returns a new model on every call; the factory keeps no reference to it.
    return instance;
  }

  /**
   * Static shorthand for the constructor; like it, this wraps the providers without calling them.
   */
  public static PlaylistTracklistModel_Factory create(
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider, Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    return new PlaylistTracklistModel_Factory(metadataModelProvider, streamObservableProvider, retryHandlerProvider, playlistLinkProvider, trackInfoModelProvider, trackDetailsModelProvider);
  }

  /**
   * Gives a model with none of the six fields set; a caller using this directly must fill them
   * itself, for example through the injector's static methods.
   */
  public static PlaylistTracklistModel newInstance() {
    return new PlaylistTracklistModel();
  }
}
