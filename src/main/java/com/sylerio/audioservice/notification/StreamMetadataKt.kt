/*
 * Reads back the custom keys that StreamMetadata writes, with defaults when a key is missing.
 */
@file:JvmName("StreamMetadataKt")

package com.sylerio.audioservice.notification

import android.support.v4.media.MediaMetadataCompat

import com.global.guacamole.playback.streams.StreamType

val MediaMetadataCompat.streamType: StreamType
  get() {
    val id = getLong("com.global.media.STREAM_TYPE").toInt()
    // A missing key reads as 0, which gives the first StreamType constant.
    return StreamType.values()[id]
  }

val MediaMetadataCompat.id: String
  get() {
    return getString("com.global.media.MOOD_OR_CONTENT_ID") ?: ""
  }

val MediaMetadataCompat.isIncomplete: Boolean
  get() = getLong("com.global.media.INCOMPLETE") == 1L

val MediaMetadataCompat.brandId: Int
  get() {
    return getLong("com.global.media.BRAND_ID").toInt()
  }
