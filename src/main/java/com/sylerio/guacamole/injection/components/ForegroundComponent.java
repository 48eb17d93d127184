/*
 * Declares the Dagger subcomponent that serves foreground screens, behaviors and helpers. Each
 * inject method fills the @Inject members of an object that something else has already built. The
 * getters hand out single bindings, and the create methods open child components that see
 * everything this one and its parent provide. Bindings come from ForegroundModule plus whatever
 * the parent graph exposes, so a foreground object can receive both app-wide objects and
 * foreground-scoped helpers. An object must go through its inject method before its injected
 * fields are read, or those fields stay null.
 */
package com.sylerio.guacamole.injection.components;

import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.core.IForegroundAnalytics;
import com.global.core.chromecast.behaviors.ChromeCastActivityBehavior;
import com.global.core.chromecast.behaviors.ChromeCastMenuItemBehavior;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.core.view.PlaybarActivity;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.podcasts.impl.injection.PodcastsForegroundModule;
import com.global.stations.StationsModel;
import com.global.user.views.UserAccountDetailsActivity;
import com.global.user.views.signin.CreateAccountFragment;
import com.global.user.views.signin.EmailSignInFragment;
import com.global.user.views.signin.SignInActivity;
import com.global.user.views.signin.SignInGateFragment;
import com.global.user.views.signin.SignInRequireEmailFragment;
import com.sylerio.guacamole.GuacamoleApplication;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.ForegroundModule;
import com.sylerio.guacamole.main.views.MainActivity;
import com.sylerio.guacamole.main.views.SplashActivity;
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity;
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarContainerHelper;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignedPlaybarContainerHelper;
import com.sylerio.guacamole.settings.SettingsActivity;

import dagger.Subcomponent;

@ForegroundScope
@Subcomponent(modules = {
        ForegroundModule.class
})
public interface ForegroundComponent {

    // Members injection only: Dagger sets the @Inject fields and calls the @Inject methods on the
    // given object and its supertypes, and never constructs the object itself.
    void inject(NotificationHandlerBehavior notificationHandlerBehavior);

    void inject(ChromeCastActivityBehavior chromeCastActivityBehavior);

    void inject(ChromeCastMenuItemBehavior chromeCastMenuItemBehavior);

    void inject(PlaybarActivity playbarActivity);

    void inject(TracklistAdapter tracklistAdapter);

    void inject(SignInRequireEmailFragment signInRequireEmailFragment);

    void inject(CreateAccountFragment createAccountFragment);

    void inject(SignInGateFragment signInGateFragment);

    void inject(EmailSignInFragment emailSignInFragment);

    void inject(SignInActivity signInActivity);

    void inject(UserAccountDetailsActivity userAccountDetailsActivity);

    void inject(SplashActivity splashActivity);

    void inject(MainActivity mainActivity);

    void inject(CarModeFragment carModeFragment);

    void inject(SettingsBehavior settingsBehavior);

    void inject(CanGoStationPickerActivityBehavior canGoStationPickerActivityBehavior);

    // The application object is injected here too, so its @Inject fields can draw on
    // foreground-scoped bindings, and those values belong to whichever ForegroundComponent did the
    // injecting.
    void inject(GuacamoleApplication guacamoleApplication);

    void inject(SettingsActivity settingsActivity);

    void inject(OnboardingActivity onboardingActivity);

    void inject(RedesignedPlaybarContainerHelper redesignedPlaybarContainerHelper);

    void inject(PlaybarContainerHelper playbarContainerHelper);

    void inject(MyDownloadsFragment myDownloadsFragment);

    // Provision methods let code without injectable fields pull one binding directly, and for a
    // scoped binding, repeated calls on the same component return the same object.
    ConnectivityPlaybarPresenter getConnectivityPlaybarPresenter();

    IMessageBus getMessageBus();

    IForegroundAnalytics getForegroundAnalytics();

    StationsModel getStationsModel();


    // Each call builds a new child component from the given module instance, and the child
    // inherits this component's bindings, so its modules can depend on foreground-scoped objects
    // without declaring them again.
    CatchUpForegroundComponent createCatchUpForegroundComponent(CatchUpForegroundModule catchUpForegroundModule);

    BrandComponent createBrandComponent(BrandModule brandModule);

    PodcastsForegroundComponent createPodcastsForegroundComponent(PodcastsForegroundModule podcastsForegroundModule);
}
