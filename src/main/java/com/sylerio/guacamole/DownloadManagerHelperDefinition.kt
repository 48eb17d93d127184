/*
 * Supplies Koin with the download helper, resolving its collaborators from the container and the
 * platform DownloadManager from the application.
 */
package com.sylerio.guacamole

import android.app.DownloadManager
import android.content.Context

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.storage.Preferences
import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.storage.DownloadManagerHelper
import com.sylerio.guacamole.storage.IDownloadManagerHelper
import com.sylerio.guacamole.storage.IDownloadManagerRequestCreator

import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Each dependency must already be registered, because a missing one makes get throw when this
 * definition first runs; downloadsModule registers it as single, so this body runs once.
 */
val DownloadManagerHelperDefinition: Definition<IDownloadManagerHelper> = {
    val context = get<Context>()
    val repository = get<IRedirectRepository>()
    val preferences = get<Preferences>()
    val logger = get<AnalyticsLogger>()
    val downloadManager = androidApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val downloadManagerRequestCreator = get<IDownloadManagerRequestCreator>()

    DownloadManagerHelper(context, repository, preferences, logger, downloadManager, downloadManagerRequestCreator)
}
