/*
 * Dagger subcomponent for the background graph. It exposes the stream multiplexer, injects the
 * audio service and creates one child component per kind of playback, each from the modules its
 * factory method takes. Injectors.init builds it through MainComponent.createAudioComponent and
 * stores it as InjectorProvider's background injector.
 */
package com.sylerio.guacamole.injection.components;

import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.podcasts.impl.injection.PodcastsBackgroundComponent;
import com.global.podcasts.impl.injection.PodcastsBackgroundModule;
import com.sylerio.audioservice.service.AudioService;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;

import dagger.Subcomponent;

/**
 * The background (audio service side) graph; its children hold the stream models per brand,
 * playlist, podcast, catch-up episode and live video.
 */
@Subcomponent
public interface AudioComponent {

    /**
     * Provision method: code outside the graph can fetch the multiplexer without being injected.
     */
    IStreamMultiplexer getStreamMultiplexer();

    void inject(AudioService audioService);

    /**
     * The brand child is the only one here that takes two modules, so the caller must supply both.
     */
    BrandBackgroundComponent createBrandBackgroundComponent(BrandBackgroundModule brandBackgroundModule,
                                                            BrandAudioBackgroundModule brandAudioBackgroundModule);

    PlaylistsComponent createPlaylistsComponent(PlaylistsModule playlistsModule);

    PodcastsBackgroundComponent createPodcastsComponent(PodcastsBackgroundModule podcastsBackgroundModule);

    CatchUpBackgroundComponent createCatchUpComponent(CatchUpBackgroundModule catchUpBackgroundModule);

    LiveVideoBackgroundComponent createLiveVideoComponent(LiveVideoBackgroundModule liveVideoBackgroundModule);
}
