/*
 * Dagger subcomponent in @LiveForegroundScope backed by LiveForegroundModule. Besides what
 * PlaybarInjectable declares, it adds only the LiveNotificationStrategy injection.
 */
package com.sylerio.guacamole.live.injection;

import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy;

import dagger.Subcomponent;

/**
 * One brand's live playbar graph.
 */
@LiveForegroundScope
@Subcomponent(modules = {
        LiveForegroundModule.class
})
public interface LiveForegroundComponent extends PlaybarInjectable {

    void inject(LiveNotificationStrategy liveNotificationStrategy);
}
