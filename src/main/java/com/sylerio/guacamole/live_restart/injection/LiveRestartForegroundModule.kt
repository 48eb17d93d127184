package com.sylerio.guacamole.live_restart.injection

import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.sylerio.guacamole.playback.live.presenters.LiveRestartPlaybarPresenter

import dagger.Module
import dagger.Provides

/**
 * The live-restart playbar is bound to its presenter, one per component.
 */
@Module
class LiveRestartForegroundModule {

    @LiveRestartForegroundScope
    @Provides
    fun providePlaybarPresenter(presenter: LiveRestartPlaybarPresenter): IPresenter<IPlaybarView> = presenter
}
