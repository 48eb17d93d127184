package com.sylerio.guacamole.injection.modules

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.sylerio.guacamole.playback.live.models.LivePlayerModel
import com.sylerio.guacamole.playback.live.models.LiveRestartPlayerModel

import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import org.koin.java.KoinJavaComponent

/** Keys a player model in the component's map by the stream type it plays. */
@MapKey
annotation class StreamTypeKey(val value: StreamType)

/**
 * The brand of one BrandBackgroundComponent and its live and live-restart player models, keyed
 * by stream type.
 */
@Module
class BrandBackgroundModule(private val brandData: BrandData) {

    @BrandBackgroundScope
    @Provides
    fun provideBrandData(): BrandData = brandData

    @Provides
    @IntoMap
    @StreamTypeKey(StreamType.LIVE)
    fun provideLivePlayerModel(model: LivePlayerModel): IStreamPlayerModel = model

    @Provides
    @IntoMap
    @StreamTypeKey(StreamType.LIVE_RESTART)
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
