package com.global.guacamole.playback.tracks.data

// Two image urls are equal when they resolve to the same url for size 0
internal object IImageUrlEquals : (IImageUrl?, IImageUrl?) -> Boolean {
    /**
     * Two null holders compare equal.
     */
    override fun invoke(p1: IImageUrl?, p2: IImageUrl?): Boolean {
        return p1?.getImageUrl(0) == p2?.getImageUrl(0)
    }
}
