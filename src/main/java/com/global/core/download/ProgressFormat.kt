package com.global.core.download

import androidx.annotation.StringRes

import com.global.core.R
import com.global.guacamole.download.DownloadState

/**
 * The text shown for a download in this state; its %d takes the progress in percent.
 */
@StringRes
fun getProgressFormat(state: DownloadState): Int = when (state) {
    DownloadState.PENDING -> R.string.download_progress_pending
    DownloadState.RUNNING -> R.string.download_progress_running
    DownloadState.PAUSED -> R.string.download_progress_paused
    DownloadState.DONE -> R.string.download_progress_done
    DownloadState.FAILED_INSUFFICIENT_SPACE -> R.string.download_progress_failed_space
    DownloadState.FAILED_UNKNOWN -> R.string.download_progress_failed
    else -> R.string.download_progress_none
}
