package com.global.sharecontent

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

/**
 * Shows the image at [url], or [fallback] while it loads, when it fails and when there is no url.
 */
fun ImageView.setImageWithFallback(url: String?, @DrawableRes fallback: Int) {
    load(url) {
        placeholder(fallback)
        error(fallback)
        fallback(fallback)
    }
}
