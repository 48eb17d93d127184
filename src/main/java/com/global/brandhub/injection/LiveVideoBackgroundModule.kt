package com.global.brandhub.injection

import com.global.brandhub.livevideo.LiveVideoPlayerModel
import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope

import dagger.Module
import dagger.Provides

import org.koin.java.KoinJavaComponent

/**
 * Live video plays through the player model that the videos Koin module holds; the url keys the
 * component in InjectorProvider.
 */
@Module
class LiveVideoBackgroundModule(private val url: String) {

    @LiveVideoBackgroundScope
    @Provides
    fun provideLiveVideoPlayerModel(): IStreamPlayerModel =
        KoinJavaComponent.get(LiveVideoPlayerModel::class.java)
}
