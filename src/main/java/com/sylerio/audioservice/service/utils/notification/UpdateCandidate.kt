/*
 * Decides whether a notification update is passed on: always while not fully loaded, otherwise
 * only when both title and subtitle are non-empty.
 */
package com.sylerio.audioservice.service.utils.notification

internal data class UpdateCandidate(
    val update: NotificationUpdate,
    val notFullyLoaded: Boolean,
) {
    fun shouldPropagate(): Boolean = notFullyLoaded ||
        (update.title.isNotEmpty() && update.subtitle.isNotEmpty())
}
