/*
 * Creates LiveTrackListModel objects in two phases: newInstance calls the no-argument constructor,
 * and get() then fills nine fields one by one from its providers through the static setters on
 * LiveTrackListModel_MembersInjector. The factory keeps one Provider per injected field, and
 * create merely wraps them. Because the fields are set after construction, LiveTrackListModel's
 * constructor runs while all nine are still unset and cannot rely on them. The object is complete
 * only once get() returns.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.myradio.models.IObitModeModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTrackListModel_Factory implements Factory<LiveTrackListModel> {
  /**
   * Each provider matches one field that LiveTrackListModel_MembersInjector assigns, and the nine
   * here follow the same order as the nine there.
   */
  private final Provider<TrackDetailsModel> mTrackDetailsModelProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<MetadataModel> mMetadataModelProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<IRetryHandler> mRetryHandlerProvider;

  private final Provider<IObitModeModel> mObitModeModelProvider;

  private final Provider<VerificationApi> mVerificationApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores providers only; no dependency is resolved until get() is called.
   */
  public LiveTrackListModel_Factory(Provider<TrackDetailsModel> mTrackDetailsModelProvider,
      Provider<BrandData> brandDataProvider, Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider, Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.mTrackDetailsModelProvider = mTrackDetailsModelProvider;
    this.brandDataProvider = brandDataProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mMetadataModelProvider = mMetadataModelProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mObitModeModelProvider = mObitModeModelProvider;
    this.mVerificationApiProvider = mVerificationApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LiveTrackListModel get() {
    // The instance has none of its injected fields set yet, and the assignments below are what
    // complete it, so it must not be handed out before they run.
    LiveTrackListModel instance = newInstance();
    // These calls follow the same order as injectMembers in LiveTrackListModel_MembersInjector. If
    // a provider throws partway, the earlier fields are already written, but the instance is never
    // returned.
    LiveTrackListModel_MembersInjector.injectMTrackDetailsModel(instance, mTrackDetailsModelProvider.get());
    LiveTrackListModel_MembersInjector.injectBrandData(instance, brandDataProvider.get());
    LiveTrackListModel_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    LiveTrackListModel_MembersInjector.injectMMetadataModel(instance, mMetadataModelProvider.get());
    LiveTrackListModel_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    LiveTrackListModel_MembersInjector.injectMRetryHandler(instance, mRetryHandlerProvider.get());
    LiveTrackListModel_MembersInjector.injectMObitModeModel(instance, mObitModeModelProvider.get());
    LiveTrackListModel_MembersInjector.injectMVerificationApi(instance, mVerificationApiProvider.get());
    LiveTrackListModel_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    return instance;
  }

  public static LiveTrackListModel_Factory create(
      Provider<TrackDetailsModel> mTrackDetailsModelProvider, Provider<BrandData> brandDataProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider, Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LiveTrackListModel_Factory(mTrackDetailsModelProvider, brandDataProvider, mStreamObservableProvider, mMetadataModelProvider, mLocalizationModelProvider, mRetryHandlerProvider, mObitModeModelProvider, mVerificationApiProvider, schedulerProvider);
  }

  /**
   * Takes no arguments because LiveTrackListModel receives its dependencies through field
   * assignment rather than through its constructor; an object taken from here alone has every
   * injected field unset.
   */
  public static LiveTrackListModel newInstance() {
    return new LiveTrackListModel();
  }
}
