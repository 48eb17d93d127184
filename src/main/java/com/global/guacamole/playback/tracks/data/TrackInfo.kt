/*
 * Holds a track's source, title, artist, image urls, skip flag and type, built directly, from a
 * track details DTO, from plain url strings or through TrackInfoBuilder. Equality and hashing read
 * each image through getImageUrl(0), so two different IImageUrl objects count as the same when
 * they give the same url at that size.
 */
package com.global.guacamole.playback.tracks.data

import com.global.guacamole.data.tracks.TrackDetailsDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType

open class TrackInfo(
    final override val source: StreamType?,
    final override val title: String?,
    final override val artist: String?,
    final override var imageUrl: IImageUrl?,
    final override var imageThumbnailUrl: IImageUrl?,
    final override val isSkippable: Boolean,
    final override val trackType: TrackType) : ITrackInfo {

    companion object {
        /**
         * Shared blank track with a null source, empty title and artist, and image urls that give
         * an empty string.
         */
        @JvmField
        val EMPTY = TrackInfo(
                null,
                "",
                "",
                IImageUrl { "" },
                IImageUrl { "" },
                false,
                TrackType.UNKNOWN)

        @JvmStatic
        fun builder(): TrackInfoBuilder {
            return TrackInfoBuilder()
        }
    }

    /**
     * Wraps the DTO's image fields in lambdas that ignore the size and read the DTO each time they
     * are called, so the images here are never null.
     */
    constructor(source: StreamType?,
                trackDetailsDTO: TrackDetailsDTO,
                isSkippable: Boolean,
                trackType: TrackType) : this(
            source,
            trackDetailsDTO.title,
            trackDetailsDTO.artist,
            IImageUrl { trackDetailsDTO.imageUrl },
            IImageUrl { trackDetailsDTO.imageThumbnailUrl },
            isSkippable,
            trackType)

    /**
     * A null url string gives a null IImageUrl rather than one that returns null.
     */
    constructor(source: StreamType?,
                title: String?,
                artist: String?,
                imageUrl: String?,
                imageThumbnailUrl: String?,
                isSkippable: Boolean,
                trackType: TrackType) : this(
        source,
        title,
        artist,
        imageUrl?.let { url -> IImageUrl { url } },
        imageThumbnailUrl?.let { url -> IImageUrl { url } },
        isSkippable,
        trackType)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any TrackInfo subclass passes this check and is compared on these fields only.
        if (other !is TrackInfo) return false

        if (source != other.source) return false
        if (title != other.title) return false
        if (artist != other.artist) return false
        // For example, two distinct IImageUrl objects that both give the same url for size 0 pass;
        // two null images also pass.
        if (!IImageUrlEquals(imageUrl, other.imageUrl)) return false
        if (!IImageUrlEquals(imageThumbnailUrl, other.imageThumbnailUrl)) return false
        if (isSkippable != other.isSkippable) return false
        return if (trackType != other.trackType) false else true
    }

    override fun hashCode(): Int {
        // A null source, title or artist hashes to 0 through Kotlin's nullable hashCode.
        var result = source.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + artist.hashCode()
        // Hashes the size-0 url, as equals compares it, so equal tracks get equal hashes; a null
        // image adds 0.
        result = 31 * result + imageUrl?.getImageUrl(0).hashCode()
        result = 31 * result + imageThumbnailUrl?.getImageUrl(0).hashCode()
        result = 31 * result + isSkippable.hashCode()
        result = 31 * result + trackType.hashCode()
        return result
    }


    /**
     * Collects fields through chained setters; anything not set stays null, false or
     * TrackType.UNKNOWN.
     */
    class TrackInfoBuilder {
        private var source: StreamType? = null
        private var title: String? = null
        private var artist: String? = null
        private var imageUrl: IImageUrl? = null
        private var imageThumbnailUrl: IImageUrl? = null
        private var isSkippable = false
        private var trackType = TrackType.UNKNOWN

        fun source(source: StreamType): TrackInfoBuilder {
            this.source = source
            return this
        }

        fun title(title: String): TrackInfoBuilder {
            this.title = title
            return this
        }

        fun artist(artist: String): TrackInfoBuilder {
            this.artist = artist
            return this
        }

        fun imageUrl(imageUrl: IImageUrl): TrackInfoBuilder {
            this.imageUrl = imageUrl
            return this
        }

        fun imageThumbnailUrl(imageThumbnailUrl: IImageUrl): TrackInfoBuilder {
            this.imageThumbnailUrl = imageThumbnailUrl
            return this
        }

        fun isSkippable(isSkippable: Boolean): TrackInfoBuilder {
            this.isSkippable = isSkippable
            return this
        }

        fun trackType(trackType: TrackType): TrackInfoBuilder {
            this.trackType = trackType
            return this
        }

        /**
         * Each call makes a new TrackInfo, but repeated builds share the same IImageUrl objects.
         */
        fun build(): TrackInfo {
            return TrackInfo(source, title, artist, imageUrl, imageThumbnailUrl, isSkippable, trackType)
        }

        /**
         * Shows the image fields through IImageUrl's own toString, not their urls.
         */
        override fun toString(): String {
            return "TrackInfo.TrackInfoBuilder(" +
                    "source=$source, " +
                    "title=$title, " +
                    "artist=$artist, " +
                    "imageUrl=$imageUrl, " +
                    "imageThumbnailUrl=$imageThumbnailUrl, " +
                    "isSkippable=$isSkippable, " +
                    "trackType=$trackType)"
        }
    }
}
