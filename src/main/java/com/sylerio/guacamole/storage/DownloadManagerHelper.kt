/*
 * Wraps Android's DownloadManager. download resolves a redirect, builds a request and enqueues it,
 * returning the download id, or -1 on any failure. observe polls the download's row every second
 * and also re-polls when a completion broadcast arrives, which reaches it through a per-id
 * PublishSubject in downloadSubjectMap. Each poll goes through buildDownloadingStatus, which turns
 * the cursor row into a DownloadingStatus or an error. cancel drops the subject and removes the
 * download, and the receiver is registered in init for as long as this singleton lives.
 */
package com.sylerio.guacamole.storage

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import com.global.core.analytics.AnalyticsLogger
import com.global.core.download.DownloadException
import com.global.core.download.DownloadingStatus
import com.global.guacamole.download.DownloadState
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.data.putIfAbsent
import com.global.logger.api.android_logger.Logger
import com.sylerio.guacamole.repository.IRedirectRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadManagerHelper @Inject constructor(
    context: Context,
    private val redirectRepository: IRedirectRepository,
    private val preferences: Preferences,
    private val analyticsLogger: AnalyticsLogger,
    private val downloadManager: DownloadManager,
    private val requestCreator: IDownloadManagerRequestCreator
) : IDownloadManagerHelper {

    /**
     * Shared by observe and the broadcast receiver; whichever touches an id first creates its
     * subject. Only cancel removes entries.
     */
    private val downloadSubjectMap: MutableMap<Long, PublishSubject<Any>> = mutableMapOf()

    init {
        context.registerReceiver(InternalDownloadStatusReceiver(), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun cancel(downloadId: Long) {
        // -1 is the id download returns when the request could not be built or enqueued, so there
        // is nothing to remove.
        if (downloadId == -1L) {
            return
        }

        downloadSubjectMap.remove(downloadId)
        downloadManager.remove(downloadId)
    }

    override fun download(url: String, filename: String, title: String, mimeType: String): Single<Long> {
        return createDownloadRequest(url, filename, title, mimeType)
            .map(downloadManager::enqueue)
            .onErrorReturn {
                // Failures in the redirect lookup, request creation or enqueue are logged and
                // turned into -1 rather than propagated, so callers must check the id.
                analyticsLogger.logException(Exception("Error while downloading episode from url: $url and title: $title"));
                -1L
            }
    }

    override fun observe(downloadId: Long, filename: String): Observable<DownloadingStatus> {
        // The interval fires at once and then every second, and the subject adds an extra tick on
        // completion. takeUntil completes after emitting the DONE status, distinctUntilChanged
        // drops repeated identical polls, and any error from a poll ends the stream.
        return Observable.merge(
            Observable.interval(0, 1, TimeUnit.SECONDS),
            downloadSubjectMap.putIfAbsent(downloadId) { PublishSubject.create() })
            .flatMapSingle { buildDownloadingStatus(downloadId, filename) }
            .takeUntil { it.downloadState == DownloadState.DONE }
            .distinctUntilChanged()
    }

    private fun createDownloadRequest(url: String, filename: String, title: String, mimeType: String): Single<DownloadManager.Request> {
        return redirectRepository.getRedirectUrl(url)
            .map { requestCreator.createRequest(it, filename, title, mimeType, preferences.downloadOverMeteredNetwork.get()) }
    }

    fun buildDownloadingStatus(downloadId: Long, filename: String? = null): Single<DownloadingStatus> {
        return createQuery(downloadId)
            .use { cursor ->
                if (cursor?.moveToFirst() != true) {
                    return Single.error(DownloadException(DownloadState.FAILED_UNKNOWN))
                }

                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                // The file is checked only for successful downloads. A missing file removes the
                // download record and fails with a plain Exception rather than a
                // DownloadException.
                if (filename != null && status == DownloadManager.STATUS_SUCCESSFUL && !File(filename).exists()) {
                    downloadManager.remove(downloadId)
                    analyticsLogger.logException(Exception("Download complete but file does not exist"))
                    return Single.error(Exception("Download complete but file does not exist"))
                }

                if (status == DownloadManager.STATUS_FAILED) {
                    val downloadState = getErrorState(cursor)

                    return Single.error(DownloadException(downloadState))
                }

                return DownloadingStatus.builder()
                    .progress(getProgress(cursor))
                    .downloadState(status.toDownloadState())
                    .build()
                    .let { Single.just(it) }
            }
    }

    private fun getProgress(cursor: Cursor): Int {
        val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toFloat()
        val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toFloat()

        // A zero or negative total gives 0 percent instead of dividing by it. For example,
        // 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
        return if (bytesTotal <= 0.0f) {
            0
        } else (bytesDownloaded / bytesTotal * PERCENT_MULTIPLIER).toInt()
    }

    /**
     * Map DownloadManager statuses to local DownloadState
     */
    private fun Int.toDownloadState(): DownloadState {
        // Any status not listed maps to NONE.
        return when (this) {
            DownloadManager.STATUS_PENDING -> DownloadState.PENDING
            DownloadManager.STATUS_RUNNING -> DownloadState.RUNNING
            DownloadManager.STATUS_PAUSED -> DownloadState.PAUSED
            DownloadManager.STATUS_SUCCESSFUL -> DownloadState.DONE
            DownloadManager.STATUS_FAILED -> DownloadState.FAILED_UNKNOWN
            else -> DownloadState.NONE
        }
    }

    /**
     * Check if an error is actually due to insufficient space, otherwise the error is unknown
     *
     * @param cursor The cursor to inspect the state with
     * @return Either an insufficient space error or an unknown error
     */
    private fun getErrorState(cursor: Cursor): DownloadState {
        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

        return when (reason) {
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> DownloadState.FAILED_INSUFFICIENT_SPACE
            else -> DownloadState.FAILED_UNKNOWN
        }
    }

    /**
     * Create a cursor object for an individual download id
     */
    private fun createQuery(downloadId: Long): Cursor? {
        val query = DownloadManager.Query().setFilterById(downloadId);
        return downloadManager.query(query)
    }

    inner class InternalDownloadStatusReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // The id falls back to 0 when the extra is absent. The subject is created if missing,
            // but a PublishSubject does not replay, so later observers see the completion only
            // through the interval poll.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            downloadSubjectMap.putIfAbsent(id) { PublishSubject.create() }.onNext(Any())
        }
    }

    companion object {
        private val LOG = Logger.create(DownloadManagerHelper::class)
        private const val PERCENT_MULTIPLIER = 100
    }
}
