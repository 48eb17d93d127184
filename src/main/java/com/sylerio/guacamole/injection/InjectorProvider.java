/*
 * Caches dependency injection components. It keeps three root components in static fields (main,
 * foreground and background) and derives keyed child components from them on request. The
 * foreground root is created lazily from the main root. Brand, podcast-foreground and
 * catch-up-foreground components come from the foreground root. Brand background, podcast
 * background, catch-up background, playlist and live video components come from the background
 * root. Each keyed lookup hands a MapUtilsKt helper the map, the key and a supplier that builds
 * the component, so construction is left to the helper. The main root must be assigned before any
 * foreground lookup, and the background root before any background-derived lookup.
 */
package com.sylerio.guacamole.injection;

import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.types.Mapper;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.podcasts.impl.injection.PodcastsBackgroundComponent;
import com.global.podcasts.impl.injection.PodcastsBackgroundModule;
import com.global.podcasts.impl.injection.PodcastsForegroundModule;
import com.sylerio.guacamole.injection.components.AudioComponent;
import com.sylerio.guacamole.injection.components.BrandBackgroundComponent;
import com.sylerio.guacamole.injection.components.BrandComponent;
import com.sylerio.guacamole.injection.components.CatchUpForegroundComponent;
import com.sylerio.guacamole.injection.components.ForegroundComponent;
import com.sylerio.guacamole.injection.components.MainComponent;
import com.sylerio.guacamole.injection.components.PlaylistsComponent;
import com.sylerio.guacamole.injection.components.PodcastsForegroundComponent;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Provider class for the injectors.
 */
public class InjectorProvider {
    // Main
    static MainComponent sMainInjector;
    // Foreground
    static ForegroundComponent sForegroundInjector;
    // Background
    static AudioComponent sBackgroundInjector;

    // Brand
    static Mapper<BrandData, BrandComponent> sBrandComponentFactory = data -> getForegroundInjector().createBrandComponent(new BrandModule(data));

    /**
     * Keyed by brand id, with values held through weak references, so a component reachable only
     * through this map can be garbage-collected; lookups on it use putIfAbsentOrCollected rather
     * than the plain putIfAbsent used for the other maps.
     */
    static final Map<Integer, WeakReference<BrandComponent>> sBrandInjectors = new WeakHashMap<>();

    // Brand Background
    static final Map<Integer, BrandBackgroundComponent> sBrandBackgroundInjectors = new WeakHashMap<>();


    /**
     * These caches are keyed by strings: the playlist name here, the stream model's data id for
     * the podcast and catch-up maps, and the stream url for live video; each map is separate, so
     * equal keys in different maps do not share a component.
     */
    private static final Map<String, PlaylistsComponent> sPlaylistsInjectors = new WeakHashMap<>();
    private static final Map<String, PodcastsBackgroundComponent> sPodcastsBackgroundInjectors = new WeakHashMap<>();
    private static final Map<String, PodcastsForegroundComponent> sPodcastsForegroundInjectors = new WeakHashMap<>();
    private static final Map<String, CatchUpBackgroundComponent> sCatchUpBackgroundInjectors = new WeakHashMap<>();
    private static final Map<String, CatchUpForegroundComponent> sCatchUpForegroundInjectors = new WeakHashMap<>();

    // brandhub
    private static final Map<String, LiveVideoBackgroundComponent> sLiveVideoBackgroundInjectors = new WeakHashMap<>();

    /**
     * Returns the main (singleton) injector.
     *
     * @return the one and only MainComponent injector.
     */
    public static MainComponent getMainInjector() {
        // Returns the field as it stands, with no lazy creation, so it is null until sMainInjector
        // is assigned; getForegroundInjector depends on it.
        return sMainInjector;
    }
    /**
     * Returns a per brand injector.
     *
     * @return the {@link BrandData} related {@link BrandComponent}.
     */
    public static BrandComponent getBrandInjector(BrandData brandData) {
        // Keyed by the brand's id rather than the BrandData object; the supplier runs
        // sBrandComponentFactory, which goes through getForegroundInjector and so may also create
        // the foreground root as a side effect.
        return MapUtilsKt.putIfAbsentOrCollected(sBrandInjectors, brandData.getId(), () -> sBrandComponentFactory.map(brandData));
    }

    /**
     * Returns the background (singleton) injector.
     *
     * @return the one and only AudioComponent injector.
     */
    public static AudioComponent getBackgroundInjector() {
        // Also returned unchanged; every background-derived lookup below calls a create method on
        // this component, so it must already be assigned when they run.
        return sBackgroundInjector;
    }

    /**
     * Returns a per Brand injector for the background
     *
     * @param brandData All information related to a Brand
     * @return the {@link BrandData} related {@link BrandBackgroundComponent}.
     */
    public static BrandBackgroundComponent getBackgroundBrandInjector(BrandData brandData) {
        // Builds the component from the background root with a BrandBackgroundModule for this
        // brand and a new BrandAudioBackgroundModule, keyed by brand id in a map whose values are
        // held directly, not through WeakReference.
        return MapUtilsKt.putIfAbsent(
                sBrandBackgroundInjectors,
                brandData.getId(),
                () -> sBackgroundInjector.createBrandBackgroundComponent(
                        new BrandBackgroundModule(brandData),
                        new BrandAudioBackgroundModule()
                ));

    }

    static PodcastsBackgroundComponent getPodcastBackgroundInjector(PodcastStreamModel model) {
        // Keyed by the model's data id rather than by the model itself, and built from the
        // background root through getBackgroundInjector.
        return MapUtilsKt.putIfAbsent(sPodcastsBackgroundInjectors, model.getData().getId(), () -> getBackgroundInjector()
                .createPodcastsComponent(new PodcastsBackgroundModule(model)));
    }

    static CatchUpBackgroundComponent getCatchUpBackgroundInjector(CatchUpStreamModel model) {
        return MapUtilsKt.putIfAbsent(sCatchUpBackgroundInjectors, model.getData().getId(), () -> getBackgroundInjector()
                .createCatchUpComponent(new CatchUpBackgroundModule(model)));
    }

    /**
     * Uses the same key as the podcast background lookup, but a separate map and the foreground
     * root, so one podcast id can have one component on each side.
     */
    public static PodcastsForegroundComponent getPodcastForegroundInjector(PodcastStreamModel model) {
        return MapUtilsKt.putIfAbsent(sPodcastsForegroundInjectors, model.getData().getId(), () -> getForegroundInjector()
                .createPodcastsForegroundComponent(new PodcastsForegroundModule(model)));
    }

    public static CatchUpForegroundComponent getCatchUpForegroundInjector(CatchUpStreamModel model) {
        return MapUtilsKt.putIfAbsent(sCatchUpForegroundInjectors, model.getData().getId(), () -> getForegroundInjector()
                .createCatchUpForegroundComponent(new CatchUpForegroundModule(model)));
    }

    /**
     * Returns the foreground (singleton) injector.
     *
     * @return the foreground injector if it has been properly instantiated, otherwise
     * it will create a new instance and return that.
     */
    public static ForegroundComponent getForegroundInjector() {
        // Creates the foreground root from the main injector on the first call and returns the
        // stored instance afterwards; if the main injector is still null, this call fails with
        // NullPointerException.
        if (sForegroundInjector == null) {
            sForegroundInjector = getMainInjector().createForegroundComponent();
        }

        return sForegroundInjector;
    }

    /**
     * Keyed by the playlist string itself and built from the background root with a
     * PlaylistsModule for that playlist.
     */
    public static PlaylistsComponent getPlaylistInjector(String playlist) {
        return MapUtilsKt.putIfAbsent(
                sPlaylistsInjectors,
                playlist,
                () -> getBackgroundInjector().createPlaylistsComponent(new PlaylistsModule(playlist))
        );
    }

    static LiveVideoBackgroundComponent getLiveVideoBackgroundInjector(String url) {
        // Keyed by the stream url, so each distinct url string gets its own live video component
        // built from the background root.
        return MapUtilsKt.putIfAbsent(
                sLiveVideoBackgroundInjectors,
                url,
                () -> getBackgroundInjector().createLiveVideoComponent(new LiveVideoBackgroundModule(url)));
    }
}
