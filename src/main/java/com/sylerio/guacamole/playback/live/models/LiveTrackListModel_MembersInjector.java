/*
 * Fills the injectable fields of a LiveTrackListModel that already exists. An instance holds nine
 * providers, and injectMembers pulls one value from each and passes it to a matching static inject
 * method, which writes straight into the non-private field of the target.
 * LiveTrackListModel_Factory calls those same static methods directly, so both paths set the same
 * fields in the same order. Nothing stops injectMembers from running twice on one object; each
 * call overwrites every field with whatever the providers return at that moment.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTrackListModel_MembersInjector implements MembersInjector<LiveTrackListModel> {
  /**
   * Providers are kept instead of values so that each injectMembers call asks for current results;
   * the scope of each binding decides whether that is a new object or a shared one.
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
   * Holds the nine providers without calling any of them.
   */
  public LiveTrackListModel_MembersInjector(Provider<TrackDetailsModel> mTrackDetailsModelProvider,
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

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<LiveTrackListModel> create(
      Provider<TrackDetailsModel> mTrackDetailsModelProvider, Provider<BrandData> brandDataProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider, Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LiveTrackListModel_MembersInjector(mTrackDetailsModelProvider, brandDataProvider, mStreamObservableProvider, mMetadataModelProvider, mLocalizationModelProvider, mRetryHandlerProvider, mObitModeModelProvider, mVerificationApiProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(LiveTrackListModel instance) {
    // Each value is fetched just before its assignment, so a provider that throws leaves the
    // fields written before it in place and the rest untouched.
    injectMTrackDetailsModel(instance, mTrackDetailsModelProvider.get());
    injectBrandData(instance, brandDataProvider.get());
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMMetadataModel(instance, mMetadataModelProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMObitModeModel(instance, mObitModeModelProvider.get());
    injectMVerificationApi(instance, mVerificationApiProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Each static setter writes one field with no checks, so a null argument is stored as null. The
   * setters can reach the target's fields only because they sit in the same package as
   * LiveTrackListModel.
   */
  public static void injectMTrackDetailsModel(LiveTrackListModel instance,
      TrackDetailsModel mTrackDetailsModel) {
    instance.mTrackDetailsModel = mTrackDetailsModel;
  }

  public static void injectBrandData(LiveTrackListModel instance, BrandData brandData) {
    instance.brandData = brandData;
  }

  public static void injectMStreamObservable(LiveTrackListModel instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMMetadataModel(LiveTrackListModel instance,
      MetadataModel mMetadataModel) {
    instance.mMetadataModel = mMetadataModel;
  }

  public static void injectMLocalizationModel(LiveTrackListModel instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMRetryHandler(LiveTrackListModel instance, IRetryHandler mRetryHandler) {
    instance.mRetryHandler = mRetryHandler;
  }

  public static void injectMObitModeModel(LiveTrackListModel instance,
      IObitModeModel mObitModeModel) {
    instance.mObitModeModel = mObitModeModel;
  }

  public static void injectMVerificationApi(LiveTrackListModel instance,
      VerificationApi mVerificationApi) {
    instance.mVerificationApi = mVerificationApi;
  }

  /**
   * This is the last field written on both injection paths; once it is set, the instance holds all
   * nine dependencies.
   */
  public static void injectSchedulerProvider(LiveTrackListModel instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
