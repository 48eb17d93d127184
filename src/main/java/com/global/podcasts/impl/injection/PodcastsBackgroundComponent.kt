/*
 * A Dagger subcomponent in the podcasts background scope that exposes the stream player model
 * bound by its module.
 */
package com.global.podcasts.impl.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope

import dagger.Subcomponent

@PodcastsBackgroundScope
@Subcomponent(modules = [PodcastsBackgroundModule::class])
interface PodcastsBackgroundComponent {
    /**
     * This is resolved through PodcastsBackgroundModule, which backs it with PodcastPlayerModel.
     */
    val streamModel: IStreamPlayerModel
}
