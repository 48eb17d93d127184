/*
 * Gives typed access to MediaMetadataCompat through read-only extension properties on built
 * metadata and write-only extension properties on its Builder. Both sides use the same key
 * constants, so a value set on the Builder is read back from the built metadata under the same
 * key. Builder getters throw and are marked as compile errors, so those properties work only as
 * setters.
 */
package com.global.media

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import kotlin.DeprecationLevel

/**
 * These keys carry a package prefix, which keeps them apart from the
 * MediaMetadataCompat.METADATA_KEY names; the readers and the setters below both use them.
 */
const val METADATA_KEY_STREAM_TYPE = "com.global.media.STREAM_TYPE"

const val METADATA_KEY_INCOMPLETE = "com.global.media.INCOMPLETE"

const val METADATA_KEY_MOOD_OR_CONTENT_ID = "com.global.media.MOOD_OR_CONTENT_ID"

const val METADATA_KEY_BRAND_ID = "com.global.media.BRAND_ID"

/**
 * The compiler shows this message when code tries to read a Builder property.
 */
const val NO_GET = "Property does not have a 'get'"


/**
 * getLong gives 0 for a key that was never set, so an unset field looks the same as a stored 0.
 * The String reader gives null instead.
 */
val MediaMetadataCompat.duration: Long
    get() = this.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

val MediaMetadataCompat.streamType: Long
    get() = this.getLong(METADATA_KEY_STREAM_TYPE)

val MediaMetadataCompat.incomplete: Long
    get() = this.getLong(METADATA_KEY_INCOMPLETE)

val MediaMetadataCompat.moodOrContentId: String?
    get() = this.getString(METADATA_KEY_MOOD_OR_CONTENT_ID)

val MediaMetadataCompat.brandId: Long
    get() = this.getLong(METADATA_KEY_BRAND_ID)

/**
 * A var extension property must have a getter. DeprecationLevel.ERROR makes any Kotlin read fail
 * to compile, and the throw covers callers that get past that check, such as Java code.
 */
var MediaMetadataCompat.Builder.title: String?
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, value)
    }

var MediaMetadataCompat.Builder.artist: String?
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, value)
    }

var MediaMetadataCompat.Builder.duration: Long
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, value)
    }

var MediaMetadataCompat.Builder.albumArtUri: String?
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, value)
    }

var MediaMetadataCompat.Builder.streamType: Long
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putLong(METADATA_KEY_STREAM_TYPE, value)
    }

var MediaMetadataCompat.Builder.incomplete: Long
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putLong(METADATA_KEY_INCOMPLETE, value)
    }

var MediaMetadataCompat.Builder.moodOrContentId: String?
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putString(METADATA_KEY_MOOD_OR_CONTENT_ID, value)
    }

var MediaMetadataCompat.Builder.brandId: Long
    @Deprecated(level = DeprecationLevel.ERROR, message = NO_GET)
    get() = throw IllegalAccessException("Cannot get from MediaMetadataCompat.Builder")
    set(value) {
        this.putLong(METADATA_KEY_BRAND_ID, value)
    }


/**
 * Uri.parse does not validate the string, so malformed input still returns a Uri.
 */
fun String.toUri(): Uri {
    return Uri.parse(this)
}
