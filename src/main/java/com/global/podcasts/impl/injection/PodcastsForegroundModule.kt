/*
 * Supplies the foreground-scope bindings: the generic playbar presenter interface, backed by the
 * podcast presenter, and the stream model passed in when the module is built.
 */
package com.global.podcasts.impl.injection

import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.podcasts.impl.playback.playbar.PodcastsPlaybarPresenter

import dagger.Module
import dagger.Provides

@Module
class PodcastsForegroundModule(private var podcastStreamModel: PodcastStreamModel) {
    /**
     * Binds IPresenter<IPlaybarView> to PodcastsPlaybarPresenter, so the playbar view gets podcast
     * behaviour. The scope keeps one presenter per foreground component.
     */
    @PodcastsForegroundScope
    @Provides
    @JvmName("providePlaybarPresenter\$impl_release")
    internal fun providePlaybarPresenter(podcastsPlaybarPresenter: PodcastsPlaybarPresenter): IPresenter<IPlaybarView> =
        podcastsPlaybarPresenter

    /**
     * Exposes the model given to the constructor, so scoped objects such as the presenter can
     * depend on PodcastStreamModel even though Dagger does not build it.
     */
    @PodcastsForegroundScope
    @Provides
    @JvmName("provideModel\$impl_release")
    internal fun provideModel(): PodcastStreamModel = podcastStreamModel
}
