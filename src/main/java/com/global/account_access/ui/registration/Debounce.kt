package com.global.account_access.ui.registration

import android.os.SystemClock

/**
 * Lets one click through and drops the others that come within [intervalMs] of it, so a double tap
 * on Next sends its intent once.
 */
class Debounce(private val intervalMs: Long = 500L) {

    private var lastRun = 0L

    operator fun invoke(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastRun != 0L && now - lastRun < intervalMs) return
        lastRun = now
        action()
    }
}
