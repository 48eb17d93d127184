/*
 * Fills the presenter, sign-in, configuration and helper fields of an existing PlaybarFragment
 * from six providers kept since construction. Each injectMembers call pulls one value from each
 * provider, in declaration order, and assigns it through a static method. The static methods can
 * also be called alone to set one field. The main presenter field is typed
 * IPresenter<IPlaybarView>, so the fragment sees that presenter only through this generic
 * interface, whatever class the provider returns.
 */
package com.sylerio.guacamole.playback.playbar.views.old;

import com.global.core.accessibility.utils.AccessibilityUtils;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.playbar.PlaybarIntentResolver;
import com.global.user.models.ISignInUserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Has no state besides its final providers, so it can be reused for every fragment instance it is
 * handed.
 */
public final class PlaybarFragment_MembersInjector implements MembersInjector<PlaybarFragment> {
  /**
   * The type argument is the parameterized interface, so whatever is plugged in here must produce
   * an IPresenter<IPlaybarView>, not just any presenter.
   */
  private final Provider<IPresenter<IPlaybarView>> mPresenterProvider;

  private final Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider;

  private final Provider<ISignInUserModel> mSignInUserModelProvider;

  private final Provider<PlaybarIntentResolver> playbarIntentResolverProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  /**
   * Only stores the six providers. None is called until injectMembers runs.
   */
  public PlaybarFragment_MembersInjector(Provider<IPresenter<IPlaybarView>> mPresenterProvider,
      Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mConnectivityPlaybarPresenterProvider = mConnectivityPlaybarPresenterProvider;
    this.mSignInUserModelProvider = mSignInUserModelProvider;
    this.playbarIntentResolverProvider = playbarIntentResolverProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
  }

  public static MembersInjector<PlaybarFragment> create(
      Provider<IPresenter<IPlaybarView>> mPresenterProvider,
      Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    return new PlaybarFragment_MembersInjector(mPresenterProvider, mConnectivityPlaybarPresenterProvider, mSignInUserModelProvider, playbarIntentResolverProvider, featuresConfigModelProvider, accessibilityUtilsProvider);
  }

  /**
   * Assignments happen one by one. If a provider throws partway, the fragment keeps the fields set
   * so far, and the remaining fields stay as they were before this call.
   */
  @Override
  public void injectMembers(PlaybarFragment instance) {
    // get() runs on every call. Whether a re-created fragment receives the same presenter object
    // depends on the provider's binding, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMConnectivityPlaybarPresenter(instance, mConnectivityPlaybarPresenterProvider.get());
    injectMSignInUserModel(instance, mSignInUserModelProvider.get());
    injectPlaybarIntentResolver(instance, playbarIntentResolverProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
  }

  /**
   * Accepts any IPresenter<IPlaybarView> implementation and stores it without a null check.
   */
  public static void injectMPresenter(PlaybarFragment instance,
      IPresenter<IPlaybarView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMConnectivityPlaybarPresenter(PlaybarFragment instance,
      ConnectivityPlaybarPresenter mConnectivityPlaybarPresenter) {
    instance.mConnectivityPlaybarPresenter = mConnectivityPlaybarPresenter;
  }

  public static void injectMSignInUserModel(PlaybarFragment instance,
      ISignInUserModel mSignInUserModel) {
    instance.mSignInUserModel = mSignInUserModel;
  }

  public static void injectPlaybarIntentResolver(PlaybarFragment instance,
      PlaybarIntentResolver playbarIntentResolver) {
    instance.playbarIntentResolver = playbarIntentResolver;
  }

  public static void injectFeaturesConfigModel(PlaybarFragment instance,
      IFeaturesConfigModel featuresConfigModel) {
    // Plain assignment, so injecting again swaps in whatever the provider returns at that moment.
    instance.featuresConfigModel = featuresConfigModel;
  }

  public static void injectAccessibilityUtils(PlaybarFragment instance,
      AccessibilityUtils accessibilityUtils) {
    instance.accessibilityUtils = accessibilityUtils;
  }
}
