package com.global.sharecontent

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load
import com.global.guacamole.playback.tracks.data.IImageUrl

/**
 * Shows [imageUrl] at the screen's width, or [fallback] (when given) while it loads, when it fails
 * and when there is no url.
 */
fun ImageView.setImageWithFallback(imageUrl: IImageUrl, @DrawableRes fallback: Int?) {
    load(imageUrl.getImageUrl(resources.displayMetrics.widthPixels)) {
        if (fallback != null) {
            placeholder(fallback)
            error(fallback)
            fallback(fallback)
        }
    }
}
