/*
 * Fills the six dependency fields of a PlaylistTracklistModel that already exists. injectMembers
 * pulls one value from each stored provider and hands it to the matching static setter. The same
 * static setters are also called one by one from PlaylistTracklistModel_Factory.get. The setters
 * write straight into the model's fields, so those fields must be visible from this package. The
 * instance is changed in place, and calling injectMembers again overwrites every field with fresh
 * values from the providers.
 */
package com.global.playlists.data.models;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistTracklistModel_MembersInjector implements MembersInjector<PlaylistTracklistModel> {
  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<String> playlistLinkProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  /**
   * Keeps the providers without calling them, so nothing is fetched until injectMembers runs.
   */
  public PlaylistTracklistModel_MembersInjector(Provider<MetadataModel> metadataModelProvider,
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

  /**
   * Returns the MembersInjector interface type, so a holder of the result sees only injectMembers;
   * the static setters are reached through the class name.
   */
  public static MembersInjector<PlaylistTracklistModel> create(
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider, Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    return new PlaylistTracklistModel_MembersInjector(metadataModelProvider, streamObservableProvider, retryHandlerProvider, playlistLinkProvider, trackInfoModelProvider, trackDetailsModelProvider);
  }

  /**
   * The instance must be non-null, since every setter dereferences it. Each call pulls one value
   * per provider. If a provider throws partway, the fields set before it keep their new values and
   * the later fields keep their old ones.
   */
  @Override
  public void injectMembers(PlaylistTracklistModel instance) {
    // Order matches the factory's get: metadata, stream, retry, link, track info, then track
    // details.
    injectMetadataModel(instance, metadataModelProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectPlaylistLink(instance, playlistLinkProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectTrackDetailsModel(instance, trackDetailsModelProvider.get());
  }

  /**
   * Stores the value as given with no null check, so a null from a provider leaves the field null.
   */
  public static void injectMetadataModel(PlaylistTracklistModel instance,
      MetadataModel metadataModel) {
    instance.metadataModel = metadataModel;
  }

  public static void injectStreamObservable(PlaylistTracklistModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectRetryHandler(PlaylistTracklistModel instance,
      IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  /**
   * The link is a plain String assigned as is; a null or empty value passes through unchanged.
   */
  public static void injectPlaylistLink(PlaylistTracklistModel instance, String playlistLink) {
    instance.playlistLink = playlistLink;
  }

  public static void injectTrackInfoModel(PlaylistTracklistModel instance,
      PlaylistTrackInfoModel trackInfoModel) {
    // Same pattern as the other setters: a single field write and nothing else.
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectTrackDetailsModel(PlaylistTracklistModel instance,
      TrackDetailsModel trackDetailsModel) {
    instance.trackDetailsModel = trackDetailsModel;
  }
}
