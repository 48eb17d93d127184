/*
 * Sets the seven injected fields of a PlaylistNotificationStrategy from Dagger providers. The
 * constructor and create only store the providers. injectMembers asks each provider for a value
 * and hands it to the matching static setter, which assigns the field directly.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.corecontracts.ITracklistObservable;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.sylerio.audioservice.metadata.MetadataModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call fetches values anew; whether
 * these are new objects or shared ones depends on each provider's scope.
 */
public final class PlaylistNotificationStrategy_MembersInjector implements MembersInjector<PlaylistNotificationStrategy> {
  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  /**
   * Stores each provider as given; none is called here, so building the injector does no injection
   * work.
   */
  public PlaylistNotificationStrategy_MembersInjector(Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.metadataModelProvider = metadataModelProvider;
    this.trackDetailsModelProvider = trackDetailsModelProvider;
  }

  /**
   * Static factory that returns a new injector holding the same providers, just as the constructor
   * does.
   */
  public static MembersInjector<PlaylistNotificationStrategy> create(Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    return new PlaylistNotificationStrategy_MembersInjector(trackInfoModelProvider, tracklistObservableProvider, streamObservableProvider, playlistsApiProvider, resourceProviderProvider, metadataModelProvider, trackDetailsModelProvider);
  }

  @Override
  public void injectMembers(PlaylistNotificationStrategy instance) {
    // Fields are set in declaration order, with one provider get per field; a provider that throws
    // leaves the later fields unset, and reading them then fails as lateinit.
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
    injectMetadataModel(instance, metadataModelProvider.get());
    injectTrackDetailsModel(instance, trackDetailsModelProvider.get());
  }

  /**
   * Kotlin exposes a lateinit property's backing field with its setter's visibility, so Java
   * assigns the field directly without calling a setter.
   */
  public static void injectTrackInfoModel(PlaylistNotificationStrategy instance, PlaylistTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectTracklistObservable(PlaylistNotificationStrategy instance, ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectStreamObservable(PlaylistNotificationStrategy instance, IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectPlaylistsApi(PlaylistNotificationStrategy instance, PlaylistsApi playlistsApi) {
    instance.playlistsApi = playlistsApi;
  }

  public static void injectResourceProvider(PlaylistNotificationStrategy instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectMetadataModel(PlaylistNotificationStrategy instance, MetadataModel metadataModel) {
    instance.metadataModel = metadataModel;
  }

  public static void injectTrackDetailsModel(PlaylistNotificationStrategy instance, TrackDetailsModel trackDetailsModel) {
    // Last field set by injectMembers; once that call returns normally, every injected lateinit
    // field of the strategy holds a value.
    instance.trackDetailsModel = trackDetailsModel;
  }
}
