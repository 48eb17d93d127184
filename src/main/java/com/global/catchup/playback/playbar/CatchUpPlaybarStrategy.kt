/*
 * Derives playbar metadata from stream status events. Only CATCH_UP streams pass, and a new item
 * is emitted only when the stream identifier changes. The identifier's model is cast to
 * CatchUpStreamModel, whose data supplies the title, show title, formatted start date and image.
 */
package com.global.catchup.playback.playbar

import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.DateUtils
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The playbar metadata of the catch-up episode playing: episode title, show title, air date and
 * the episode image.
 */
class CatchUpPlaybarStrategy @Inject constructor(
    val streamObservable: IStreamObservable
) : ILegacyPlaybarStrategy {
    override fun getMetadata(): Observable<LegacyPlaybarMetadata> =
        streamObservable
            .onStreamStatusChanged()
            .filter { it.streamIdentifier.streamType == StreamType.CATCH_UP }
            .distinctUntilChanged { it.streamIdentifier }
            .map { GenericStreamIdentifier.getModel(it.streamIdentifier) as CatchUpStreamModel }
            .map {
                // The lambda ignores its parameter, so every request gets the episode's imageUrl.
                val image = IImageUrl { _ -> it.data.imageUrl }
                LegacyPlaybarMetadata(
                    it.data.title,
                    it.data.showTitle,
                    DateUtils.formatDateWithDayOrdinalIndicator(it.data.startDate, OUTPUT_DATE_FORMAT),
                    image
                )
            }

    companion object {
        const val OUTPUT_DATE_FORMAT = "EEE d MMM"
    }
}
