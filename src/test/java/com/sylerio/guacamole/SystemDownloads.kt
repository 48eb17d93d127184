package com.sylerio.guacamole

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import java.io.File
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * What the system's download manager does with a request that succeeds (Robolectric's only keeps
 * it): fetches the file to its destination, marks it successful and broadcasts the completion.
 */
fun finishDownload(context: Context, downloadId: Long) {
    val request = shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(downloadId))
    File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
    request.status = DownloadManager.STATUS_SUCCESSFUL
    context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.packageName)
        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
}

/** Whether the app has handed [downloadId] to the system's download manager (whose first id is 0). */
fun downloadRequested(context: Context, downloadId: Long) =
    shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(downloadId) != null
