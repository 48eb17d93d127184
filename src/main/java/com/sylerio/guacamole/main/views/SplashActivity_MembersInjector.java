/*
 * Dagger members injector for SplashActivity. It holds one Provider per dependency, and
 * injectMembers draws one value from each and writes it straight into the matching field of the
 * activity. The eight static inject methods each set a single field, so a component or test can
 * fill fields one at a time without building the injector. Injection must finish before activity
 * code reads any of these fields. Beyond assigning fields, the injector makes no calls into the
 * activity.
 */
package com.sylerio.guacamole.main.views;

import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.storage.Preferences;
import com.global.user.models.ISignInUserModel;
import com.global.user.utils.SignInGateManager;
import com.sylerio.guacamole.analytics.AppsFlyerBehavior;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * The providers are stored rather than their values, so each injectMembers call asks them again;
   * injecting two activities means two get calls per provider.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ForegroundAnalytics> analyticsProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider;

  private final Provider<SignInGateManager> signInGateManagerProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Parameter order matches field order and the order used by create; all eight provider types
   * differ, so a mismatched argument fails to compile.
   */
  public SplashActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<ForegroundAnalytics> analyticsProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider,
      Provider<SignInGateManager> signInGateManagerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.appsFlyerBehaviorProvider = appsFlyerBehaviorProvider;
    this.signInGateManagerProvider = signInGateManagerProvider;
    this.signInUserModelProvider = signInUserModelProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Returns the instance typed as MembersInjector<SplashActivity>, so callers depend only on that
   * interface.
   */
  public static MembersInjector<SplashActivity> create(Provider<Preferences> preferencesProvider,
      Provider<ForegroundAnalytics> analyticsProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider,
      Provider<SignInGateManager> signInGateManagerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, analyticsProvider, streamObservableProvider, featuresConfigModelProvider, appsFlyerBehaviorProvider, signInGateManagerProvider, signInUserModelProvider, schedulersProvider);
  }

  /**
   * Fields are filled in a fixed order, preferences first and schedulers last. Each provider is
   * asked once per call, and a provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    injectAppsFlyerBehavior(instance, appsFlyerBehaviorProvider.get());
    injectSignInGateManager(instance, signInGateManagerProvider.get());
    injectSignInUserModel(instance, signInUserModelProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }

  public static void injectPreferences(SplashActivity instance, Preferences preferences) {
    // Because this is a direct field assignment, SplashActivity's preferences field cannot be
    // private; it must be visible from this package.
    instance.preferences = preferences;
  }

  public static void injectAnalytics(SplashActivity instance, ForegroundAnalytics analytics) {
    // The field receives the concrete ForegroundAnalytics class, not an interface.
    instance.analytics = analytics;
  }

  public static void injectStreamObservable(SplashActivity instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectFeaturesConfigModel(SplashActivity instance,
      IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }

  public static void injectAppsFlyerBehavior(SplashActivity instance,
      AppsFlyerBehavior appsFlyerBehavior) {
    instance.appsFlyerBehavior = appsFlyerBehavior;
  }

  public static void injectSignInGateManager(SplashActivity instance,
      SignInGateManager signInGateManager) {
    instance.signInGateManager = signInGateManager;
  }

  public static void injectSignInUserModel(SplashActivity instance,
      ISignInUserModel signInUserModel) {
    instance.signInUserModel = signInUserModel;
  }

  public static void injectSchedulersProvider(SplashActivity instance,
      SchedulerProvider schedulersProvider) {
    // Despite its name, the field receives the SchedulerProvider value itself, not a javax
    // Provider wrapper.
    instance.schedulersProvider = schedulersProvider;
  }
}
