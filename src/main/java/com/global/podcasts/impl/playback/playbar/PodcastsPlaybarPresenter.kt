package com.global.podcasts.impl.playback.playbar

import android.util.SparseArray

/**
 * A missing key returns null, the remove is then a no-op, and the !! throws NullPointerException.
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T {
    val listener = get(key)
    remove(key)
    return listener!!
}
