/*
 * Supplies the background-scope bindings: the episode's stream model, passed in when the module is
 * built, and the player-model interface, backed by PodcastPlayerModel.
 */
package com.global.podcasts.impl.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.podcasts.impl.playback.player.PodcastPlayerModel

import dagger.Module
import dagger.Provides

@Module
class PodcastsBackgroundModule(
    private val podcastStreamModel: PodcastStreamModel
) {
    /**
     * Returns the instance given to the constructor, so every consumer in this scope shares the
     * episode the component was created for.
     */
    @PodcastsBackgroundScope
    @Provides
    @JvmName("providePodcastModel\$impl_release")
    internal fun providePodcastModel(): PodcastStreamModel = podcastStreamModel

    /**
     * Lets consumers ask for the IStreamPlayerModel interface while Dagger supplies
     * PodcastPlayerModel. The scope means repeated requests in one component get the same
     * instance.
     */
    @PodcastsBackgroundScope
    @Provides
    @JvmName("providePodcastStreamModel\$impl_release")
    internal fun providePodcastStreamModel(model: PodcastPlayerModel): IStreamPlayerModel = model
}
