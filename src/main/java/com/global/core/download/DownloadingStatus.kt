package com.global.core.download

import com.global.guacamole.download.DownloadState

/**
 * Where a download stands: its state and, while it runs, how far it got in percent.
 */
data class DownloadingStatus(
    val progress: Int,
    val downloadState: DownloadState
) {
    class Builder {
        private var progress: Int = 0
        private var downloadState: DownloadState = DownloadState.NONE

        fun progress(progress: Int) = apply { this.progress = progress }

        fun downloadState(downloadState: DownloadState) = apply { this.downloadState = downloadState }

        fun build() = DownloadingStatus(progress, downloadState)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
