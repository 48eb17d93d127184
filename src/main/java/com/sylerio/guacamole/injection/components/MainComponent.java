/*
 * Declares the root Dagger component that assembles the app-wide graph from five modules and
 * exposes selected bindings through getters to code that cannot use constructor injection. It also
 * creates the audio and foreground subcomponents, which inherit every binding this graph holds.
 * Because those child graphs are created from a built MainComponent, this graph has to exist
 * first.
 */
package com.sylerio.guacamole.injection.components;

import com.global.ads.inaudio.dax.Dax;
import com.global.core.ConnectivityManagerWrapper;
import com.global.core.FileUtils;
import com.global.core.IResourceProvider;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.UserPreferences;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.notification.push.PushNotificationSubscriber;
import com.sylerio.audioservice.metadata.IceCastMetadataModel;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.analytics.Analytics;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.injection.modules.AdsModule;
import com.sylerio.guacamole.injection.modules.ConsentModule;
import com.sylerio.guacamole.injection.modules.DbModule;
import com.sylerio.guacamole.injection.modules.MainModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The order of this list does not matter to Dagger, but if one type is bound in two of these
 * modules, the graph fails to build.
 */
@Component(modules = {
        MainModule.class,
        NetworkMainModule.class,
        DbModule.class,
        ConsentModule.class,
        AdsModule.class,
})

@Singleton
public interface MainComponent {

    // A binding scoped @Singleton is created at most once per MainComponent instance, and its
    // getter returns that same object each time, while an unscoped binding is built anew on each
    // call.
    Analytics getAnalytics();

    UserPreferences getUserPreferences();

    Preferences getPreferences();

    IBrandPreferences getBrandInterProcessPreferences();

    IHttpClientProvider getClientProvider();

    IDownloadsModel getDownloadsModel();

    IceCastMetadataModel iceCastMetadataModel();

    AudioComponent createAudioComponent();

    // This takes no argument because ForegroundModule has only static and abstract methods, so
    // Dagger needs no module instance, and each call yields a fresh child with its own
    // @ForegroundScope cache.
    ForegroundComponent createForegroundComponent();

    IResourceProvider getResourceProvider();

    ILiveEpisodeObservable getLiveEpisodeObservable();

    SleepNotificationBuilder sleepNotificationBuilder();

    NotificationBuilder notificationBuilder();

    NotificationStrategyFactory notificationStrategyFactory();

    FileUtils getFileUtils();

    AnalyticsLogger getAnalyticsLogger();

    ConnectivityManagerWrapper getConnectivityManagerWrapper();

    VariableUrlsProvider variableUrlsProvider();

    PushNotificationSubscriber getPushNotificationTopicSubscriber();

    ApiFactory getApiFactory();

    ILocalizationModel getLocalizationModel();

    RudderStackAnalyticsFacade getRudderStackAnalyticsFacade();

    InAudioStreamAdsCoordinator getInAudioStreamAds();

    Dax getDax();

    ICrashlyticsLogger getCrashlyticsLogger();

}
