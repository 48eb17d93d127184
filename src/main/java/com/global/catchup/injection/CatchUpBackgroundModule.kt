package com.global.catchup.injection

import com.global.catchup.playback.player.CatchUpPlayerModel
import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.playback.streams.CatchUpStreamModel

import dagger.Module
import dagger.Provides

/**
 * The stream model given here is what the catch-up player model of this component plays.
 */
@Module
class CatchUpBackgroundModule(private val catchUpStreamModel: CatchUpStreamModel) {

    @Provides
    fun provideCatchUpModel(): CatchUpStreamModel = catchUpStreamModel

    @Provides
    fun provideCatchUpStreamModel(model: CatchUpPlayerModel): IStreamPlayerModel = model
}
