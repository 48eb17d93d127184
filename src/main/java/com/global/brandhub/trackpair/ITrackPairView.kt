package com.global.brandhub.trackpair

import android.graphics.drawable.Drawable
import com.global.guacamole.data.nowplaying.Track

/**
 * Two tracks side by side (up next or previously played); a missing artwork shows the default.
 */
interface ITrackPairView {
    fun render(tracks: Pair<Track, Track>, defaultTrackArtwork: Drawable?)
}
