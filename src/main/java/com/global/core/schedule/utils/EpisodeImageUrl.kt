/*
 * Turns an episode image id into image URLs from a fixed template, either with the width slot left
 * open or through an IImageUrl that fills in a requested width.
 */
package com.global.core.schedule.utils

import com.global.guacamole.playback.tracks.data.IImageUrl
import java.io.Serializable
import java.util.Locale

data class EpisodeImageUrl(val imageId: String) : Serializable {

    @Deprecated(
        "We should migrate our db to contain complete image urls given we don't sync dbs across devices",
        ReplaceWith("imageUrl.getImageUrl(int width)")
    )
    /**
     * The %d is left unformatted, so id abc yields a URL ending in i=abc&w=%d.
     */
    val dimensionQueryableImageUrl: String
        get() = String.format(Locale.UK, SHOW_IMAGE_URL_FORMAT, imageId) + WIDTH_QUERY

    val imageUrl: IImageUrl
        get() = IImageUrl { width -> String.format(Locale.UK, SHOW_IMAGE_URL_FORMAT + WIDTH_QUERY, imageId, width) }

    companion object {
        const val SHOW_IMAGE_URL_FORMAT = "http://assets.example/ses/assets/image.aspx?i=%s"
        const val WIDTH_QUERY = "&w=%d"
    }
}
