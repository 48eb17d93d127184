package com.global.guacamole.playback.tracks.data

/**
 * An image whose URL depends on the width it is shown at.
 */
fun interface IImageUrl {
    fun getImageUrl(size: Int): String?

    companion object {
        /**
         * No image.
         */
        @JvmField
        val EMPTY: IImageUrl = IImageUrl { null }
    }
}
