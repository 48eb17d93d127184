package com.sylerio.guacamole.storage

import com.global.core.download.DownloadingStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Downloads through the system DownloadManager: enqueue (id -1 on failure), follow, cancel.
 */
interface IDownloadManagerHelper {
    fun cancel(downloadId: Long)

    fun download(url: String, filename: String, title: String, mimeType: String): Single<Long>

    fun observe(downloadId: Long, filename: String): Observable<DownloadingStatus>
}
