package com.sylerio.guacamole.storage

import android.app.DownloadManager
import android.net.Uri
import java.io.File

class DownloadManagerRequestCreator : IDownloadManagerRequestCreator {
    // The file is written to the given path; mobile data is used only when the user allows it.
    override fun createRequest(url: String, filename: String, title: String, mimeType: String, allowMetered: Boolean): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setMimeType(mimeType)
            .setDestinationUri(Uri.fromFile(File(filename)))
            .setAllowedOverMetered(allowMetered)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
}
