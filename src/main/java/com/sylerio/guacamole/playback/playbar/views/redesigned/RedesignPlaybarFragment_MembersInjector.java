/*
 * Fills four fields of an existing RedesignPlaybarFragment from Dagger providers. The constructor
 * or create stores one provider per field. injectMembers then asks each provider for a value and
 * passes it to a matching static setter, which assigns the fragment's field directly. The static
 * setters hold no state, so they can set one field without an injector instance.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned;

import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.playbar.PlaybarIntentResolver;
import com.global.user.models.ISignInUserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedesignPlaybarFragment_MembersInjector implements MembersInjector<RedesignPlaybarFragment> {
  /**
   * Provider order here matches the constructor, create and injectMembers. No provider is read
   * when the injector is built, only inside injectMembers.
   */
  private final Provider<IPresenter<IPlaybarView>> externalPresenterProvider;

  private final Provider<ISignInUserModel> mSignInUserModelProvider;

  private final Provider<PlaybarIntentResolver> playbarIntentResolverProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  public RedesignPlaybarFragment_MembersInjector(
      Provider<IPresenter<IPlaybarView>> externalPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.externalPresenterProvider = externalPresenterProvider;
    this.mSignInUserModelProvider = mSignInUserModelProvider;
    this.playbarIntentResolverProvider = playbarIntentResolverProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  public static MembersInjector<RedesignPlaybarFragment> create(
      Provider<IPresenter<IPlaybarView>> externalPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new RedesignPlaybarFragment_MembersInjector(externalPresenterProvider, mSignInUserModelProvider, playbarIntentResolverProvider, featuresConfigModelProvider);
  }

  @Override
  public void injectMembers(RedesignPlaybarFragment instance) {
    // Fields are filled in a fixed order: presenter, sign-in model, intent resolver, features
    // config. Each call reads every provider again, so injecting two fragments calls get() twice
    // on each provider. Whether that yields shared or separate objects depends on the provider.
    injectExternalPresenter(instance, externalPresenterProvider.get());
    injectMSignInUserModel(instance, mSignInUserModelProvider.get());
    injectPlaybarIntentResolver(instance, playbarIntentResolverProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
  }

  public static void injectExternalPresenter(RedesignPlaybarFragment instance,
      IPresenter<IPlaybarView> externalPresenter) {
    // Plain field assignment with no null check, so whatever the provider returned is stored, null
    // included. The field must be visible from this package.
    instance.externalPresenter = externalPresenter;
  }

  public static void injectMSignInUserModel(RedesignPlaybarFragment instance,
      ISignInUserModel mSignInUserModel) {
    instance.mSignInUserModel = mSignInUserModel;
  }

  public static void injectPlaybarIntentResolver(RedesignPlaybarFragment instance,
      PlaybarIntentResolver playbarIntentResolver) {
    instance.playbarIntentResolver = playbarIntentResolver;
  }

  public static void injectFeaturesConfigModel(RedesignPlaybarFragment instance,
      IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }
}
