/*
 * Declares a brand-scoped foreground graph built from BrandModule, which fixes the BrandData every
 * binding inside it receives. It exposes the localisation model and the advertising information,
 * injects the settings behaviour and the downloads show screen, and creates the three playbar
 * child graphs. Each child graph is built from a module instance that the caller passes in.
 */
package com.sylerio.guacamole.injection.components;

import com.global.core.AdInfoProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.injection.scopes.BrandScope;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundComponent;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule;
import com.sylerio.guacamole.live.injection.LiveForegroundComponent;
import com.sylerio.guacamole.live.injection.LiveForegroundModule;
import com.sylerio.guacamole.live_restart.injection.LiveRestartForegroundComponent;
import com.sylerio.guacamole.live_restart.injection.LiveRestartForegroundModule;
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity;

import dagger.Subcomponent;

/**
 * One brand's foreground graph; its children hold the live, live-restart and MyRadio playbars.
 */
@BrandScope
@Subcomponent(modules = {
        BrandModule.class
})
public interface BrandComponent {

    ILocalizationModel getLocalizationModel();

    AdInfoProvider getAdInfoProvider();

    // Members injection only fills the @Inject fields and setters of the object that is passed in;
    // the object itself must already exist.
    void inject(SettingsBehavior setSettingsBehavior);

    void inject(MyDownloadsShowActivity myDownloadsShowActivity);

    // Each call builds a new child graph that inherits this component's bindings, including its
    // BrandData. The same applies to the two factory methods below.
    LiveForegroundComponent createLiveForegroundComponent(LiveForegroundModule liveForegroundModule);

    LiveRestartForegroundComponent createLiveRestartForegroundComponent(LiveRestartForegroundModule liveRestartForegroundModule);

    MyRadioForegroundComponent createMyRadioForegroundComponent(MyRadioForegroundModule myRadioForegroundModule);
}
