/*
 * Resolves the stream player model behind a stream identifier. Most stream types go through a
 * background injector built from the identifier's brand, model, playlist link or live video id.
 * The on-demand video and MyRadio models come straight from Koin, which is why the object
 * implements KoinComponent. Unhandled types are logged and give null instead of throwing, so
 * callers must handle a missing model.
 */
package com.sylerio.guacamole.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.logger.api.android_logger.Logger
import com.global.myradio.streams.MyRadioPlayerModel
import com.global.brandhub.video.OnDemandVideoPlayerModel

import java.io.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object InstanceProvider : KoinComponent {

    private val LOG = Logger.FACTORY.create(this::class.java)

    /**
     * LIVE and LIVE_RESTART use the same brand injector and differ only in the key read from its
     * streamModelMap. A brand whose map lacks that key therefore yields null rather than an error.
     */
    fun <T : Serializable> getStreamModel(data: StreamIdentifier<T>): IStreamPlayerModel? {
        return when (data.streamType) {
            StreamType.LIVE ->
                InjectorProvider.getBackgroundBrandInjector(BrandStreamIdentifier.getBrand(data)).streamModelMap[StreamType.LIVE]
            StreamType.LIVE_RESTART ->
                InjectorProvider.getBackgroundBrandInjector(BrandStreamIdentifier.getBrand(data)).streamModelMap[StreamType.LIVE_RESTART]
            StreamType.CATCH_UP ->
                InjectorProvider.getCatchUpBackgroundInjector(GenericStreamIdentifier.getModel(data) as CatchUpStreamModel).streamModel
            StreamType.PODCAST ->
                InjectorProvider.getPodcastBackgroundInjector(GenericStreamIdentifier.getModel(data) as PodcastStreamModel).streamModel
            StreamType.PLAYLIST ->
                InjectorProvider.getPlaylistInjector(PlaylistStreamIdentifier.getPlaylistLink(data)).streamModel
            StreamType.LIVE_VIDEO ->
                InjectorProvider.getLiveVideoBackgroundInjector(LiveVideoStreamIdentifier.getLiveVideoId(data)).streamModel
            // These two branches use no data from the identifier, so every request of either type
            // gets whatever instance the Koin definition supplies.
            StreamType.ON_DEMAND_VIDEO -> get<OnDemandVideoPlayerModel>()
            StreamType.MYRADIO -> get<MyRadioPlayerModel>()
            else -> {
                // Logs the identifier's runtime class name, not its stream type.
                LOG.d("Unable to inject stream model for ${data.javaClass.simpleName}")
                return null
            }
        }
    }

}
