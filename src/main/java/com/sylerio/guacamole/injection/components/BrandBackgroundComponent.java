/*
 * Declares a brand-scoped background graph built from two modules. BrandBackgroundModule supplies
 * the brand and the player model map, and BrandAudioBackgroundModule supplies the live stream url
 * and tracklist models those player models can depend on.
 */
package com.sylerio.guacamole.injection.components;

import com.global.core.player.IStreamPlayerModel;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.streams.StreamType;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.playback.service.BrandedServices;

import java.util.Map;

import dagger.Subcomponent;

/**
 * One brand's background graph: its live and live-restart player models, keyed by stream type.
 */
@BrandBackgroundScope
@Subcomponent(modules = {
        BrandBackgroundModule.class,
        BrandAudioBackgroundModule.class
})
public interface BrandBackgroundComponent {

    // Dagger assembles this map from the @IntoMap bindings, so it includes the LIVE and
    // LIVE_RESTART entries that BrandBackgroundModule contributes.
    Map<StreamType, IStreamPlayerModel> getStreamModelMap();

    // Fills the @Inject members of BrandedServices from this graph.
    void inject(BrandedServices brandedServices);
}
