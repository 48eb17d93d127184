package com.sylerio.guacamole.storage

import android.app.DownloadManager

/**
 * Builds the DownloadManager request for one file.
 */
interface IDownloadManagerRequestCreator {
    fun createRequest(url: String, filename: String, title: String, mimeType: String, allowMetered: Boolean): DownloadManager.Request
}
