/*
 * A Dagger subcomponent in LiveRestartForegroundScope, so the playbar presenter bound in its
 * module is one instance per component, shared by all that the component injects.
 */
package com.sylerio.guacamole.live_restart.injection;

import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy;

import dagger.Subcomponent;

/**
 * One brand's live-restart playbar graph.
 */
@LiveRestartForegroundScope
@Subcomponent(modules = {
        LiveRestartForegroundModule.class
})
public interface LiveRestartForegroundComponent extends PlaybarInjectable {

    void inject(LiveRestartNotificationStrategy liveRestartNotificationStrategy);
}
