/*
 * Handles download-manager broadcasts: a completion writes the download's reported state to the
 * podcast or catch-up table. Only a finished download whose row is found then updates the My
 * Library badge, reports analytics and posts a notification. A click on the system download
 * notification opens the matching screen. Both paths turn a download id into a CompletedDownload
 * through loadCompletedDownload, and createTaskStack turns that into the activity stack. Lookups
 * and database writes run on the io scheduler, and the completion notification is posted on the
 * main thread.
 */
package com.sylerio.guacamole.storage

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.global.core.analytics.AnalyticsLogger
import com.global.core.behavioral.behaviors.MyLibraryBadgeState
import com.global.core.download.DownloadException
import com.global.db.CatchupDownload
import com.global.db.CompletedDownload
import com.global.db.PodcastDownload
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.download.DownloadState
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx2Maybe
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.sylerio.guacamole.R
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java8.util.Optional

import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject

class DownloadStatusReceiver : BroadcastReceiver() {

    /**
     * Each inject delegate is lazy, so a dependency is fetched from Koin on first access rather
     * than when the receiver is constructed.
     */
    private val podcastsDao: PodcastsDao by inject(PodcastsDao::class.java)
    private val catchupEpisodesDao: CatchupEpisodesDao by inject(CatchupEpisodesDao::class.java)
    private val downloadsAnalytics: DownloadsAnalytics by inject(DownloadsAnalytics::class.java)
    private val analyticsLogger: AnalyticsLogger by inject(AnalyticsLogger::class.java)
    /**
     * The resolved helper is cast to the concrete DownloadManagerHelper, so the registered
     * implementation must be that class or the first broadcast throws ClassCastException. The
     * fields are resolved at the first broadcast: the system may create the receiver before the
     * application has started Koin.
     */
    private val downloadManagerHelper: DownloadManagerHelper by lazy {
        get(IDownloadManagerHelper::class.java) as DownloadManagerHelper
    }
    private val preferences: Preferences by inject(Preferences::class.java)

    /**
     * A null action, and any action other than the two download-manager ones, is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Optional
            .ofNullable(intent.action)
            .ifPresent { action ->
                when (action) {
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE -> onDownloadComplete(context, intent)
                    DownloadManager.ACTION_NOTIFICATION_CLICKED -> onDownloadNotificationClicked(context, intent)
                }
            }
    }

    private fun onDownloadComplete(context: Context, intent: Intent) {
        // A missing extra gives 0, and that id is still looked up like any other.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
        val downloadState = getDownloadState(downloadId)

        // An empty state stops the chain. Any known state, failures included, is written to the
        // database, but only DONE goes on to load the row. If no row matches, the Maybe completes
        // empty and nothing after it runs.
        downloadState
            .filter(Optional<DownloadState>::isPresent)
            .map(Optional<DownloadState>::get)
            .doOnSuccess { updateDownloadStateInDb(downloadId, it) }
            .filter { it == DownloadState.DONE }
            .flatMap { loadCompletedDownload(downloadId) }
            .doOnSuccess { download ->
                updateMyLibraryBadgeState(download)
                // Analytics are split by download type, and only podcasts report a duration.
                when (download) {
                    is CatchupDownload -> downloadsAnalytics.catchUpDownloadCompleted(
                        download.showId,
                        download.episodeId,
                        download.autoDownload
                    )
                    is PodcastDownload -> downloadsAnalytics.podcastDownloadCompleted(
                        download.showId,
                        download.episodeId,
                        download.duration,
                        download.autoDownload
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { showCompleteNotification(context, it) }
            .subscribe()
    }

    // A failed download yields its failed state; any other failure while querying the download
    // manager yields an empty state
    private fun getDownloadState(downloadId: Long): Single<Optional<DownloadState>> =
            downloadManagerHelper.buildDownloadingStatus(downloadId)
                .map { Optional.of(it.downloadState) }
                .onErrorReturn { Optional.ofNullable((it as? DownloadException)?.downloadState) }

    // Falls back to catch-up episodes when no podcast row matched the download id
    private fun updateDownloadStateInDb(downloadId: Long, downloadState: DownloadState) {
        // The update returns the number of rows changed. For example, a catch-up id changes 0
        // podcast rows and goes on to the catch-up table, while a podcast id changes 1 and skips
        // it.
        if (podcastsDao.updateDownloadState(downloadId, downloadState) == 0) {
            catchupEpisodesDao.updateDownloadState(downloadId, downloadState)
        }
    }

    private fun loadCompletedDownload(downloadId: Long): Maybe<CompletedDownload> {
        // The podcast result is cast to the shared supertype so switchIfEmpty can take the
        // catch-up Maybe. When both tables match, the podcast row wins and the catch-up query is
        // not used.
        return podcastsDao.loadByDownloadId(downloadId).toRx2Maybe()
            .cast(CompletedDownload::class.java)
            .switchIfEmpty(catchupEpisodesDao.loadByDownloadId(downloadId).toRx2Maybe())
    }

    private fun showCompleteNotification(context: Context, downloadedEpisode: CompletedDownload?) {
        downloadedEpisode?.run {
            // The notification is keyed by the episodeId tag plus a fixed id, so a repeat
            // completion of the same episode replaces its notification, while different episodes
            // each get their own.
            NotificationManagerCompat.from(context)
                .notify(
                    episodeId,
                    3,
                    NotificationCompat.Builder(context, initChannel(context))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(downloadedEpisode.title)
                        .setContentText(context.getString(R.string.download_progress_complete))
                        .setAutoCancel(true)
                        .setContentIntent(
                            createTaskStack(downloadedEpisode, context)
                                .getPendingIntent(
                                    episodeId.hashCode(),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                        )
                        .build()
                )
        } ?: run {
            // Reached only when a null is passed in, because the completion chain calls this only
            // with a loaded row.
            analyticsLogger.logException(Exception("Download complete but not found in database"))
        }
    }

    /**
     * The same channel id is returned whether or not the notification service was available, so
     * the builder always gets a channel id.
     */
    private fun initChannel(context: Context): String {
        val notificationManagerCompat =
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?).also { notificationManagerCompat ->
                notificationManagerCompat?.also {
                    // The existing channel is reused if present, and a new one is built only when
                    // absent. Either way it is passed to createNotificationChannel.
                    val notificationChannel = notificationManagerCompat
                        .getNotificationChannel("com.sylerio.player.downloads")
                        ?: NotificationChannel(
                            "com.sylerio.player.downloads",
                            "Downloads",
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                            setShowBadge(true)
                        }
                    it.createNotificationChannel(notificationChannel)
                }
            }
        return "com.sylerio.player.downloads"
    }

    private fun onDownloadNotificationClicked(context: Context, intent: Intent) {
        // The extra may hold several ids when the system groups notifications.
        val downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)
        when {
            // With no ids or more than one, there is no single download to show, so the app just
            // opens on My Library with default arguments.
            downloadIds == null || downloadIds.size != 1 -> createMainActivityTask(context).startActivities()
            else -> {
                val downloadId = downloadIds[0]

                // subscribeOn still moves the database query to io even though it follows
                // observeOn. An unmatched id completes empty, and no activity is started.
                loadCompletedDownload(downloadId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { completedDownload -> createTaskStack(completedDownload, context).startActivities() }
            }
        }
    }

    /**
     * The branch chosen by download type decides both the notification's content intent and the
     * stack opened on a click.
     */
    private fun createTaskStack(completedDownload: CompletedDownload, context: Context): TaskStackBuilder =
        when (completedDownload) {
            is CatchupDownload -> createCatchupTaskStack(context, completedDownload)
            is PodcastDownload -> createPodcastTaskStack(context, completedDownload)
        }

    /**
     * MyDownloadsShowActivity is stacked on top of MainActivity, so back navigation lands on My
     * Library. A null download leaves only MainActivity.
     */
    private fun createCatchupTaskStack(context: Context, catchupDownload: CatchupDownload?): TaskStackBuilder {
        return createMainActivityTask(context).apply {
            if (catchupDownload != null) {
                addNextIntent(
                    MyDownloadsShowActivity.newIntent(
                        context,
                        MyDownloadsShow(
                            catchupDownload.showId,
                            catchupDownload.title,
                            BrandDescription(
                                catchupDownload.brandId,
                                catchupDownload.brandName,
                                catchupDownload.theme
                            ),
                            catchupDownload.imageUrl
                        )
                    )
                )
            }
        }
    }

    /**
     * Podcasts open MainActivity itself with tab 1 and a show-detail link. A missing author or
     * href becomes an empty string.
     */
    private fun createPodcastTaskStack(context: Context, podcastDownload: PodcastDownload): TaskStackBuilder =
        createMainActivityTask(
            context,
            selectedTab = 1,
            deepLink = ShowDetailLink(
                title = podcastDownload.title,
                author = podcastDownload.showAuthor ?: "",
                imageUrl = podcastDownload.imageUrl,
                href = podcastDownload.showHref ?: ""
            )
        )

    /**
     * Defaults give tab 0 and no deep link, which is what the click path uses when it cannot pick
     * a single download.
     */
    private fun createMainActivityTask(
        context: Context,
        selectedTab: Int = 0,
        deepLink: Link? = null
    ): TaskStackBuilder = TaskStackBuilder.create(context).addNextIntent(
        Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the stack is started from a receiver context. CLEAR_TOP
            // with SINGLE_TOP reuses an existing MainActivity instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK

            // The section link carries the optional deep link along with the My Library section,
            // and the tab index travels as a separate extra.
            putExtra("navigation_intent", SectionLink(MainSection.MY_LIBRARY, deepLink))
            putExtra("my_library_selected_tab", selectedTab)
        }
    )

    // Merges the new download type into the stored badge state
    private fun updateMyLibraryBadgeState(completedDownload: CompletedDownload) {
        // The stored value is read as an ordinal index into MyLibraryBadgeState, so a value
        // outside the enum's range throws here.
        val badgeState = MyLibraryBadgeState.values()[preferences.myLibraryBadgeState.get().toInt()]
        // The new type is merged with the current state. For example, a stored CATCHUP plus a
        // podcast completion gives PODCAST_AND_CATCHUP, while any other state, such as PODCAST,
        // gives just PODCAST.
        val newBadgeState = when (completedDownload) {
            is CatchupDownload ->
                if (badgeState == MyLibraryBadgeState.PODCAST || badgeState == MyLibraryBadgeState.PODCAST_AND_CATCHUP) {
                    MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal
                } else {
                    MyLibraryBadgeState.CATCHUP.ordinal
                }
            is PodcastDownload ->
                if (badgeState == MyLibraryBadgeState.CATCHUP || badgeState == MyLibraryBadgeState.PODCAST_AND_CATCHUP) {
                    MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal
                } else {
                    MyLibraryBadgeState.PODCAST.ordinal
                }
        }
        // The ordinal is written back, matching how it is read at the top of this method.
        preferences.myLibraryBadgeState.put(newBadgeState)
    }
}
