package com.sylerio.guacamole.playback.players;

import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.PlaybackTarget;
import com.global.guacamole.playback.service.IStreamObservable;
import com.google.android.gms.cast.framework.CastContext;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Builds PlayerAnalytics for Dagger from six dependencies: a cast context, the Firebase analytics
 * facade, two functions that supply stream and playback-target observables, brand preferences and
 * the localisation model. get() resolves every provider and passes the results, in constructor
 * order, to newInstance. create builds the factory from providers, and newInstance builds the
 * object from dependencies already resolved.
 */
public final class PlayerAnalytics_Factory implements Factory<PlayerAnalytics> {
  private final Provider<CastContext> castContextProvider;

  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider;

  /**
   * The provider yields a Function0, not the observable; the factory passes the function on
   * without invoking it, so the stream observable is produced only when PlayerAnalytics calls it.
   */
  private final Provider<Function0<? extends IStreamObservable>> streamObservableProvider;

  /**
   * Like the stream supplier, this function is handed over uncalled. Its Observable is the RxJava
   * 2 type from io.reactivex, unlike the rxjava3 observables used by the storage classes.
   */
  private final Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider;

  private final Provider<IBrandPreferences> brandPreferencesProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  public PlayerAnalytics_Factory(Provider<CastContext> castContextProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<Function0<? extends IStreamObservable>> streamObservableProvider,
      Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    this.castContextProvider = castContextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.playbackTargetObservableProvider = playbackTargetObservableProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  @Override
  public PlayerAnalytics get() {
    // Each call resolves all six providers anew and keeps their order matching the PlayerAnalytics
    // constructor; swapping two arguments of the same type would compile but wire the wrong
    // dependency.
    return newInstance(castContextProvider.get(), firebaseAnalyticsProvider.get(), streamObservableProvider.get(), playbackTargetObservableProvider.get(), brandPreferencesProvider.get(), localizationModelProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PlayerAnalytics_Factory create(Provider<CastContext> castContextProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<Function0<? extends IStreamObservable>> streamObservableProvider,
      Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    return new PlayerAnalytics_Factory(castContextProvider, firebaseAnalyticsProvider, streamObservableProvider, playbackTargetObservableProvider, brandPreferencesProvider, localizationModelProvider);
  }

  /**
   * Calls the PlayerAnalytics constructor directly, so a change to that constructor's parameters
   * must be mirrored here, in get() and in the fields.
   */
  public static PlayerAnalytics newInstance(CastContext castContext,
      FirebaseAnalyticsFacade firebaseAnalytics,
      Function0<? extends IStreamObservable> streamObservable,
      Function0<? extends Observable<PlaybackTarget>> playbackTargetObservable,
      IBrandPreferences brandPreferences, ILocalizationModel localizationModel) {
    return new PlayerAnalytics(castContext, firebaseAnalytics, streamObservable, playbackTargetObservable, brandPreferences, localizationModel);
  }
}
