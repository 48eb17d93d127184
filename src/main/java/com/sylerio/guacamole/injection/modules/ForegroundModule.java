/*
 * Supplies foreground-scoped bindings to ForegroundComponent by pulling two objects from the Koin
 * container and mapping three interfaces to their implementations.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IForegroundAnalytics;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel;
import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.notification.NotificationHelpable;
import com.sylerio.guacamole.notification.NotificationHelper;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel;

import dagger.Binds;
import dagger.Provides;

import org.koin.java.KoinJavaComponent;

@dagger.Module
public abstract class ForegroundModule {

    /**
     * Because of the scope, the Koin lookup runs once per ForegroundComponent, and Koin must
     * already be started with a MediaSessionConnection definition before the first request.
     */
    @ForegroundScope
    @Provides
    static MediaSessionConnection mediaSessionConnection() {
        return KoinJavaComponent.get(MediaSessionConnection.class);
    }

    /**
     * Maps the interface to NotificationHelper, which Dagger must itself know how to build, and
     * the scope makes every request within one component share the same helper.
     */
    @ForegroundScope
    @Binds
    abstract NotificationHelpable provideNotificationHelper(NotificationHelper notificationHelper);

    @ForegroundScope
    @Binds
    abstract IForegroundAnalytics provideAnalytics(ForegroundAnalytics foregroundAnalytics);

    @ForegroundScope
    @Provides
    static IEpisodeProgressbarViewModel provideEpisodeProgressbarProvider() {
        return KoinJavaComponent.get(IEpisodeProgressbarViewModel.class);
    }

    @ForegroundScope
    @Binds
    abstract INotificationDeepLinkModel provideNotificationDeepLinkModel(NotificationDeepLinkModel model);

}
