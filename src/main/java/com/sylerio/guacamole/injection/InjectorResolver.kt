/*
 * Maps a stream identifier to the playbar injector for its stream type. It reads the type, takes
 * the brand, model or playlist link out of the identifier, and passes that to the matching
 * provider. Callers get back a PlaybarInjectable and may pass only the six handled types, because
 * any other type throws UnsupportedOperationException.
 */
package com.sylerio.guacamole.injection

import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.injection.myradio.MyRadioInjectorProvider
import com.sylerio.guacamole.live.injection.LiveInjectorProvider
import com.sylerio.guacamole.live_restart.injection.LiveRestartInjectorProvider

/**
 * Factory class to resolve injectors dynamically. Currently requires that the resolver knows about
 * all component injectable classes.
 */
class InjectorResolver {

    companion object {

        /**
         * MYRADIO, LIVE and LIVE_RESTART are keyed by brand, PODCAST and CATCH_UP by the
         * identifier's model cast to its concrete class, and PLAYLIST by link. A model of the
         * wrong class fails the `as` cast with ClassCastException before any provider is called.
         */
        fun fromStreamIdentifier(identifier: StreamIdentifier<*>): PlaybarInjectable {
            return when (identifier.streamType) {
                StreamType.MYRADIO -> MyRadioInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(identifier))
                StreamType.LIVE -> LiveInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(identifier))
                StreamType.LIVE_RESTART -> LiveRestartInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(identifier))
                StreamType.PODCAST -> InjectorProvider.getPodcastForegroundInjector(GenericStreamIdentifier.getModel(identifier) as PodcastStreamModel)
                StreamType.CATCH_UP -> InjectorProvider.getCatchUpForegroundInjector(GenericStreamIdentifier.getModel(identifier) as CatchUpStreamModel)
                StreamType.PLAYLIST -> InjectorProvider.getPlaylistInjector(PlaylistStreamIdentifier.getPlaylistLink(identifier))
                else -> throw UnsupportedOperationException("Cannot resolve playbar injector")
            }
        }
    }

}
