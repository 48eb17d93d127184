/*
 * Fills the dependency fields of an already constructed LiveNotificationStrategy with values from
 * seven javax.inject Providers. The constructor or the create factory stores the providers, and
 * injectMembers then calls get() on each in a fixed order. Each result goes to a matching static
 * setter that assigns it directly to the target's field. The static setters can also be called on
 * their own to set a single field. Those direct assignments compile only while the target fields
 * stay non-private and visible from this package.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.brandhub.nowplaying.NowPlayingShowUseCase;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.myradio.injection.MyRadioParameterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveNotificationStrategy_MembersInjector implements MembersInjector<LiveNotificationStrategy> {
  // Providers are kept for the injector's lifetime and queried once per injectMembers call, so a
  // provider that returns fresh objects gives each injected strategy its own instance.
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<MyRadioParameterProvider> myRadioParameterProvider;

  private final Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<NowPlayingShowUseCase> nowPlayingShowProvider;

  // Only stores the providers without calling get(), so nothing is resolved until injection time;
  // a null provider is not checked here and would fail only when injectMembers reaches it.
  public LiveNotificationStrategy_MembersInjector(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.myRadioParameterProvider = myRadioParameterProvider;
    this.liveEpisodeObservableProvider = liveEpisodeObservableProvider;
    this.brandDataProvider = brandDataProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.nowPlayingShowProvider = nowPlayingShowProvider;
  }

  // Static factory with the same effect as the constructor, returning the result typed as the
  // MembersInjector interface.
  public static MembersInjector<LiveNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider) {
    return new LiveNotificationStrategy_MembersInjector(streamObservableProvider, tracklistObservableProvider, myRadioParameterProvider, liveEpisodeObservableProvider, brandDataProvider, localizationModelProvider, nowPlayingShowProvider);
  }

  // Each get() runs just before its setter, so if one provider throws, earlier fields stay set and
  // later ones keep their old values; for example, a failing brand data provider leaves the first
  // four fields written and the last two untouched.
  @Override
  public void injectMembers(LiveNotificationStrategy instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    injectLiveEpisodeObservable(instance, liveEpisodeObservableProvider.get());
    injectBrandData(instance, brandDataProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectNowPlayingShow(instance, nowPlayingShowProvider.get());
  }

  // Each setter overwrites the field unconditionally, null included, with no other side effect, so
  // repeated calls keep only the last value.
  public static void injectStreamObservable(LiveNotificationStrategy instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectTracklistObservable(LiveNotificationStrategy instance,
      ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectMyRadioParameterProvider(LiveNotificationStrategy instance,
      MyRadioParameterProvider myRadioParameterProvider) {
    instance.myRadioParameterProvider = myRadioParameterProvider;
  }

  public static void injectLiveEpisodeObservable(LiveNotificationStrategy instance,
      ILiveEpisodeObservable liveEpisodeObservable) {
    instance.liveEpisodeObservable = liveEpisodeObservable;
  }

  public static void injectBrandData(LiveNotificationStrategy instance, BrandData brandData) {
    instance.brandData = brandData;
  }

  public static void injectLocalizationModel(LiveNotificationStrategy instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  // This field is written last by injectMembers, so it is set only after all six earlier providers
  // have returned without throwing.
  public static void injectNowPlayingShow(LiveNotificationStrategy instance,
      NowPlayingShowUseCase nowPlayingShow) {
    instance.nowPlayingShow = nowPlayingShow;
  }
}
