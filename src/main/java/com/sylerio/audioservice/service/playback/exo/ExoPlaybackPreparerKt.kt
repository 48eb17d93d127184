/*
 * Extension that stops an ExoPlayer and then clears its media items.
 */
@file:JvmName("ExoPlaybackPreparerKt")

package com.sylerio.audioservice.service.playback.exo

import com.google.android.exoplayer2.ExoPlayer

fun ExoPlayer.reset(){
    stop()
    clearMediaItems()
}
