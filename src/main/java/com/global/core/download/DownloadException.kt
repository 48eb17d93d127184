package com.global.core.download

import com.global.guacamole.download.DownloadState

/**
 * A download failed; downloadState says why (e.g. FAILED_INSUFFICIENT_SPACE).
 */
class DownloadException(val downloadState: DownloadState) : Exception("Download failed: $downloadState")
