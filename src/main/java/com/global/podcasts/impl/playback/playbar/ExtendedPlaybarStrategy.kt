/*
 * Turns podcast stream status changes into playbar metadata. Each status is kept only when its
 * stream type is PODCAST and its identifier differs from the one before. It is then resolved to a
 * PodcastStreamModel. That model's title, show author, publication date and image URL become a
 * LegacyPlaybarMetadata, with the date reparsed into a shorter display form.
 */
package com.global.podcasts.impl.playback.playbar

import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.DateUtils
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ExtendedPlaybarStrategy @Inject constructor(
    val streamObservable: IStreamObservable
) : ILegacyPlaybarStrategy {
    override fun getMetadata(): Observable<LegacyPlaybarMetadata> {
        // One formatter is built per getMetadata call and reused for every emission of the stream
        // it returns.
        val inputDateFormat = SimpleDateFormat(SOURCE_DATE_FORMAT, Locale.UK)

        return streamObservable
            .onStreamStatusChanged()
            .filter { it.streamIdentifier.streamType == StreamType.PODCAST }
            .distinctUntilChanged { it.streamIdentifier }
            .map {
                @Suppress("UNCHECKED_CAST") //it can be only PodcastStreamModel
                GenericStreamIdentifier.getModel(it.streamIdentifier) as PodcastStreamModel
            }
            .map {
                val headline = it.data.title
                val subtext = it.data.showAuthor
                // The source text must match "dd MMMM yyyy" in UK month names, such as "05 March
                // 2021". Otherwise parse throws inside map and the stream ends with an error.
                val date = inputDateFormat.parse(it.data.pubDate)
                // Despite its name, this value holds the reformatted publication date, not a
                // length of time.
                val duration = DateUtils.formatDateWithDayOrdinalIndicator(date, OUTPUT_DATE_FORMAT)
                // The requested size argument is ignored, so every request gets the same URL.
                val image = IImageUrl { _ -> it.data.imageUrl }
                LegacyPlaybarMetadata(headline, subtext, duration, image)
            }
    }

    companion object {
        const val SOURCE_DATE_FORMAT = "dd MMMM yyyy"
        const val OUTPUT_DATE_FORMAT = "EEE d MMM"
    }
}
