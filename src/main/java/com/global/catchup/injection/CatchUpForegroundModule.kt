package com.global.catchup.injection

import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.streams.CatchUpStreamModel

import dagger.Module
import dagger.Provides

/**
 * The playbar of one catch-up episode is bound to the catch-up presenter.
 */
@Module
class CatchUpForegroundModule(private val catchUpStreamModel: CatchUpStreamModel) {

    @Provides
    fun providePlaybarPresenter(catchUpPlaybarPresenter: CatchUpPlaybarPresenter): IPresenter<IPlaybarView> =
        catchUpPlaybarPresenter
}
