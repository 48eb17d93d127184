package com.sylerio.guacamole.storage

import com.global.core.IFileUtils
import com.global.core.download.DownloadingStatus
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.utils.rx3.toRx3Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where episode downloads are stored on the device, and the system downloads that fill them.
 */
@Singleton
class StorageModel @Inject constructor(
    private val downloadManagerHelper: IDownloadManagerHelper,
    private val fileUtils: IFileUtils
) {

    fun getEpisodeFilePath(episodeId: String): String = fileUtils.getEpisodeFile(episodeId).absolutePath

    /**
     * Emits the system download id, -1 when the download could not be started.
     */
    fun download(url: String, filePath: String, title: String): Single<Long> =
        downloadManagerHelper.download(url, filePath, title, MIME_TYPE).toRx3Single()

    fun observe(downloadId: Long, filePath: String): Observable<DownloadingStatus> =
        downloadManagerHelper.observe(downloadId, filePath).toRx3Observable()

    /**
     * Cancels the system download, if it runs, and deletes its file.
     */
    fun delete(downloadId: Long, filePath: String) {
        downloadManagerHelper.cancel(downloadId)
        fileUtils.deleteFile(filePath)
    }

    private companion object {
        const val MIME_TYPE = "audio/mpeg"
    }
}
