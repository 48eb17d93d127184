/*
 * Declares an unscoped playlist graph built from PlaylistsModule. Through PlaybarInjectable it
 * also injects the playbar, and it supplies its player model to the playlist service and the
 * notification strategy.
 */
package com.sylerio.guacamole.injection.components;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy;
import com.sylerio.guacamole.playback.service.PlaylistServices;

import dagger.Subcomponent;

/**
 * One playlist's graph: its player model, services and playbar.
 */
@Subcomponent(modules = {
        PlaylistsModule.class
})
public interface PlaylistsComponent extends PlaybarInjectable {

    // No scope is declared here, so whether repeated calls return one model depends on
    // PlaylistsModule's binding.
    IStreamPlayerModel getStreamModel();

    void inject(PlaylistServices service);

    void inject(PlaylistNotificationStrategy strategy);
}
