package com.global.playback_progress.domain

import io.reactivex.rxjava3.core.Completable

/**
 * Sends the listening progress of the user to the backend, which shares it with their other
 * devices.
 */
interface ProgressReporter {

    fun report(contentId: String, positionMs: Long, durationMs: Long): Completable
}
