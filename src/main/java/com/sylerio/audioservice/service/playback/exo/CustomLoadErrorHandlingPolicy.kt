/*
 * Load error policy that gives up at once on invalid HTTP response codes and otherwise keeps
 * retrying with the default delays.
 */
package com.sylerio.audioservice.service.playback.exo

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    /**
     * C.TIME_UNSET tells the player not to retry, so the error surfaces immediately.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long =
        when (loadErrorInfo.exception) {
            //invalid response codes are not retried
            is HttpDataSource.InvalidResponseCodeException -> C.TIME_UNSET
            else -> super.getRetryDelayMsFor(loadErrorInfo)
        }

    /**
     * Applies to every data type, so other failures are retried without a practical limit.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = Int.MAX_VALUE
}
