package com.sylerio.guacamole.injection.modules

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.sylerio.guacamole.playback.live.models.LivePlayerModel
import com.sylerio.guacamole.playback.live.models.LiveRestartPlayerModel

import dagger.Module
import dagger.Provides

import org.koin.java.KoinJavaComponent

/**
 * The brand of one BrandBackgroundComponent and its live and live-restart player models.
 */
@Module
class BrandBackgroundModule(private val brandData: BrandData) {

    @BrandBackgroundScope
    @Provides
    fun provideBrandData(): BrandData = brandData

    @Provides
    fun provideLivePlayerModel(model: LivePlayerModel): IStreamPlayerModel = model

    @Provides
    fun provideLiveRestartPlayerModel(model: LiveRestartPlayerModel): IStreamPlayerModel = model

    /**
     * The brand's track details follow its current localisation (ITrackDetailsModelProvider).
     */
    @BrandBackgroundScope
    @Provides
    fun provideTrackDetailsModel(): TrackDetailsModel =
        KoinJavaComponent.get<ITrackDetailsModelProvider>(ITrackDetailsModelProvider::class.java)
            .getRadioTrackDetailsModel(brandData)
}
