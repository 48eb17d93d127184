package com.sylerio.guacamole.injection.components;

import com.global.podcasts.impl.injection.PodcastsForegroundModule;
import com.global.podcasts.impl.injection.PodcastsForegroundScope;
import com.sylerio.guacamole.injection.PlaybarInjectable;

import dagger.Subcomponent;

/**
 * One podcast episode's playbar graph.
 */
@PodcastsForegroundScope
@Subcomponent(modules = {
        PodcastsForegroundModule.class
})
public interface PodcastsForegroundComponent extends PlaybarInjectable {
}
