/*
 * Subscribes to each episode's download status, with at most one subscription per episode id, and
 * caches the latest state. Status is read on the background scheduler and delivered on the main
 * one. There it updates the cache and feeds the progress callback, and for either failure state
 * also the failure callback. disposeEpisode ends one subscription; detach ends all of them but
 * keeps the cached states.
 */
package com.global.core.download

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

class DownloadIndicatorViewModel(
    private val downloadsModel: IDownloadsModel,
    private val schedulerProvider: SchedulerProvider
) : IDownloadIndicatorViewModel {

    private val states = ConcurrentHashMap<String, DownloadState>()
    private val subscriptions = ConcurrentHashMap<String, Disposable>()

    /**
     * Episodes never bound, or not yet reported, read as NONE.
     */
    override fun getStateForEpisode(episodeId: String): DownloadState = states[episodeId] ?: DownloadState.NONE

    override fun bind(
        episodeId: String,
        showType: ShowType,
        statusFunc: (ProgressUpdate) -> Unit,
        failureFunc: (DownloadState) -> Unit
    ) {
        // Disposing first means binding the same episode again replaces its subscription instead
        // of adding a second.
        disposeEpisode(episodeId)
        subscriptions[episodeId] = downloadsModel.getDownloadStatus(episodeId, showType)
            .map { it.orElse(DownloadingStatus(0, DownloadState.NONE)) }
            .subscribeOn(schedulerProvider.background)
            .observeOn(schedulerProvider.main)
            .subscribe({ status ->
                states[episodeId] = status.downloadState
                statusFunc(ProgressUpdate(episodeId, status.downloadState, status.progress))
                if (status.downloadState == DownloadState.FAILED_UNKNOWN ||
                    status.downloadState == DownloadState.FAILED_INSUFFICIENT_SPACE) {
                    failureFunc(status.downloadState)
                }
            }, { })
    }

    override fun disposeEpisode(episodeId: String) {
        subscriptions.remove(episodeId)?.dispose()
    }

    override fun detach() {
        subscriptions.values.forEach { it.dispose() }
        subscriptions.clear()
    }
}
