/*
 * Binds one episode row of a show's episode list and turns taps on it into events. bind fills the
 * text and image views and sends play, download and detail clicks into subjects supplied by the
 * caller. It also registers the episode id with the download-indicator and progress-bar view
 * models, whose callbacks redraw the row. A stream of playing ids switches the thumbnail overlay
 * between an equalizer icon and a play icon. bind must run before onViewRecycled, because
 * onViewRecycled reads the episodeId that bind sets and then releases the row's bindings.
 */
package com.global.podcasts.impl.views.showdetail

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.getProgressFormat
import com.global.core.utils.view.load
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.download.ShowType
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.utils.time.TimeUtils
import com.global.navigation.links.PodcastPageOrigin
import com.global.podcasts.R
import com.global.podcasts.databinding.ViewEpisodeItemBinding
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class EpisodeViewHolder(
    private val binding: ViewEpisodeItemBinding,
    private val playClicks: PublishSubject<EpisodeItem>,
    private val downloadClicks: PublishSubject<EpisodeDownload>,
    private val detailClicks: PublishSubject<EpisodeInfo>,
    private val playingObservable: Observable<String>,
    private val indicatorViewModel: IDownloadIndicatorViewModel,
    private val episodeProgressbarViewModel: IEpisodeProgressbarViewModel,
    private val schedulersProvider: SchedulerProvider,
    private val source: PodcastPageOrigin,
    val timeUtils: TimeUtils,
) : ShowViewHolder(binding) {

    val subscriptions = CompositeDisposable()
    /**
     * This is set only when bind receives an EpisodeItem. Reading it before then throws, so
     * onViewRecycled depends on an earlier bind.
     */
    lateinit var episodeId: String

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is EpisodeItem) {
            episodeId = item.id
            binding.episodeTitle.text = item.title
            binding.episodePublish.text = item.publishDate
            binding.explicitIcon.isVisible = item.isExplicit
            binding.thumbnailImage.load(item.imageUrl)

            // Every view referenced by the play-button group emits the same item, so a tap on any
            // of them asks to play this episode.
            binding.playButtonGroup.referencedIds.forEach { buttonId ->
                binding.root.findViewById<View>(buttonId).clicks()
                    .toRx3Observable()
                    .map { item }
                    .subscribe(playClicks)
            }

            // The download state is read when the click happens, not at bind time, so the event
            // carries the state the user saw when tapping.
            binding.downloadView.clicks()
                .toRx3Observable()
                .map { EpisodeDownload(indicatorViewModel.getStateForEpisode(item.id), item.id) }
                .subscribe(downloadClicks)

            binding.episodeDetailButtonGroup.referencedIds.forEach { buttonId ->
                binding.root.findViewById<View>(buttonId).clicks()
                    .toRx3Observable()
                    .map { item.mapToInfo() }
                    .subscribe(detailClicks)
            }

            val downloadView = binding.downloadView
            indicatorViewModel.bind(item.id,
                ShowType.PODCAST,
                {
                    // Updates for any other episode id are ignored, so only this row's own
                    // progress redraws it.
                    if (it.episodeId == item.id) {
                        downloadView.setProgress(it)
                        // The download state chooses the format string, and the progress value is
                        // filled into it.
                        binding.downloadEpisodeText.text =
                            String.format(binding.root.resources.getString(getProgressFormat(it.state)),
                                it.progress)
                    }
                },
                {
                    downloadView.setDownloadViewListener(it)
                })

            // The stored progress is applied right away, so the bar shows a value before any
            // callback arrives.
            val progressState = episodeProgressbarViewModel.getProgressState(item.id)
            binding.episodeProgress.setProgress(progressState)
            binding.episodeMeta.text = itemView.context.getString(
                R.string.episode_length_and_filesize,
                timeUtils.parseTimestampToTime(item.durationMs),
                item.fileSize)
            episodeProgressbarViewModel.bind(episodeId,
                {
                    if (it.episodeId == item.id) {
                        binding.episodeProgress.setProgress(it.progress)
                        // Within the last second the full length is shown instead of the remaining time
                        binding.episodeMeta.text = if (it.remainingTimeMs <= 1000) {
                            itemView.context.getString(
                                R.string.episode_length_and_filesize,
                                timeUtils.parseTimestampToTime(item.durationMs),
                                item.fileSize)
                        } else {
                            // Example: 1500 ms remaining is above the 1000 ms cutoff, so this
                            // branch shows the remaining playtime. At 1000 ms or less the full
                            // length shows instead.
                            itemView.context.getString(
                                R.string.episode_length_and_filesize,
                                timeUtils.parseTimestampToRemainingPlaytime(it.remainingTimeMs),
                                item.fileSize)
                        }
                    }
                },
                item.durationMs)

            binding.fileSize.text = item.fileSize

            // The callback changes an ImageView, so it is observed on the main scheduler. This is
            // the only subscription added to subscriptions, so it is the one onViewRecycled
            // clears.
            subscriptions.add(playingObservable
                .observeOn(schedulersProvider.main)
                .subscribe {
                    binding.thumbnailImagePlay.setImageResource(
                if (it == item.id) {
                    R.drawable.ic_equalizer_black

                } else {
                    R.drawable.ic_play
                }
            )
        })

            // The transition name is unique per episode id, which lets a shared-element transition
            // find this particular thumbnail.
            ViewCompat.setTransitionName(binding.thumbnailImage, "image_${item.id}")
        }
    }

    /**
     * Bundles the item with the thumbnail view, the play-overlay view and the page origin into the
     * detail-click event.
     */
    private fun EpisodeItem.mapToInfo() =
        EpisodeInfo(
            this,
            binding.thumbnailImage,
            binding.thumbnailImagePlay,
            source,
        )

    /**
     * Unregisters the episode from both view models and disposes the playing subscription. clear,
     * unlike dispose, leaves the CompositeDisposable usable for the next bind.
     */
    fun onViewRecycled() {
        indicatorViewModel.disposeEpisode(episodeId)
        episodeProgressbarViewModel.disposeEpisode(episodeId)
        subscriptions.clear()
    }
}
