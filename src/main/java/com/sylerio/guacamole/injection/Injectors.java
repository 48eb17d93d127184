package com.sylerio.guacamole.injection;

import com.sylerio.guacamole.injection.components.MainComponent;

/**
 * Sets up the injectors that InjectorProvider hands out; the application calls it once, first.
 */
public final class Injectors {
    private Injectors() {
    }

    public static void init(MainComponent mainComponent) {
        InjectorProvider.sMainInjector = mainComponent;
        InjectorProvider.sBackgroundInjector = mainComponent.createAudioComponent();
        // Built again from this graph on first use.
        InjectorProvider.sForegroundInjector = null;
    }
}
