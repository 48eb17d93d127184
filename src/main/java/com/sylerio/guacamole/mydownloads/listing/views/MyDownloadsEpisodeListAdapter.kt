/*
 * Lists downloaded episodes in a RecyclerView and picks a row layout from each item's download
 * state. Finished downloads show play, delete, size and a playback position bar. Other downloads
 * show a live progress indicator instead. Both kinds of row inflate the same binding and share a
 * base bind that fills the dates and routes delete taps. User actions leave the adapter only as
 * emissions on the three PublishSubjects passed to the constructor. Incomplete rows subscribe to
 * indicatorViewModel for their episode and to progress-view clicks, and onViewRecycled ends both
 * for that row.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.core.FileUtils
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.getProgressFormat
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.views.RecyclerListAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.MydownloadsEpisodeItemBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.Date

class MyDownloadsEpisodeListAdapter(
    private val playItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>,
    private val deleteItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>,
    private val downloadItemObservable: PublishSubject<MyDownloadsEpisodeItem>,
    private val indicatorViewModel: IDownloadIndicatorViewModel,
    private val timeUtils: TimeUtils
) : RecyclerListAdapter<MyDownloadsEpisodeListAdapter.ViewHolder, MyDownloadsEpisodeItem>() {

    /**
     * Adapter-level container; each row keeps its own progress-view click subscriptions, which
     * onViewRecycled clears for that row only.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The row type comes from the item's state, so RecyclerView pools complete and incomplete
     * holders separately and never reuses one kind for the other.
     */
    override fun getItemViewType(position: Int): Int = getItemViewType(get(position))

    private fun getItemViewType(item: MyDownloadsEpisodeItem): Int {
        // DONE maps to DOWNLOAD_COMPLETE_VIEW_TYPE (0), and any other state maps to
        // DOWNLOAD_INCOMPLETE_VIEW_TYPE (1).
        return when (item.downloadState) {
            DownloadState.DONE -> DOWNLOAD_COMPLETE_VIEW_TYPE
            else -> DOWNLOAD_INCOMPLETE_VIEW_TYPE
        }
    }

    /**
     * Both view types inflate the same layout and differ only in which views the holder shows and
     * wires. A new constant returned by getItemViewType without a matching branch here would reach
     * the throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MydownloadsEpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            DOWNLOAD_COMPLETE_VIEW_TYPE -> DownloadCompleteViewHolder(binding)
            DOWNLOAD_INCOMPLETE_VIEW_TYPE -> DownloadIncompleteViewHolder(binding)
            else -> throw IllegalArgumentException("Undefined view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * Forwards to the holder so its per-episode subscriptions end before the holder is rebound to
     * another item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.onViewRecycled()
    }

    abstract inner class ViewHolder(private val binding: MydownloadsEpisodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind and read by onViewRecycled, so recycling a holder that was never bound
         * would throw UninitializedPropertyAccessException.
         */
        lateinit var episodeId: String

        protected val rowDisposables = CompositeDisposable()

        open fun bind(item: MyDownloadsEpisodeItem) {
            episodeId = item.episodeId

            val publishedDate = DateUtils.formatDateWithDayOrdinalIndicator(item.startDate, DATE_FORMAT)
            // The expiry text is computed relative to the moment of binding, so it only changes
            // when the row is rebound.
            val expiryDate = timeUtils.toHumanReadableDateDifference(Date(), item.expiresAt)

            with(binding) {
                episodeTitle.text = publishedDate
                publishedOrExpiryDate.text = expiryDate
                // The listener captures this bind's item and replaces any earlier listener, so a
                // reused row reports its current item. A finished download asks for a confirmation
                // dialog first, while any other state is deleted straight away.
                delete.setOnClickListener {
                    if (item.downloadState == DownloadState.DONE) {
                        deleteItemClickedObservable.onNext(MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG to item)
                    } else {
                        deleteItemClickedObservable.onNext(MyDownloadsEpisodeActionClicked.DELETE to item)
                    }
                }
            }
        }

        fun onViewRecycled() {
            // Stops indicator updates for the episode this row last showed, then disposes its
            // progress-view click subscription.
            indicatorViewModel.disposeEpisode(episodeId)
            rowDisposables.clear()
        }
    }

    inner class DownloadCompleteViewHolder(private val binding: MydownloadsEpisodeItemBinding) : ViewHolder(binding) {
        override fun bind(item: MyDownloadsEpisodeItem) {
            super.bind(item)

            with(binding) {
                // Visibility is reset on every bind because holders are reused. Without the reset,
                // a row hidden for a streaming item would stay hidden when it is rebound to a
                // non-streaming one.
                delete.visibility = View.VISIBLE
                play.visibility = View.VISIBLE
                downloadProgressView.visibility = View.INVISIBLE

                if (item.isStreaming) {
                    play.visibility = View.INVISIBLE
                    delete.visibility = View.INVISIBLE
                }

                // A positive duration shows both duration and size through the format string. A
                // zero or negative duration shows the size alone.
                if (item.duration > 0) {
                    episodeInfo.text = itemView.context.getString(
                        R.string.mydownloads_episode_size_format,
                        timeUtils.parseTimestampToTime(item.duration),
                        FileUtils.getFileSize(item.size)
                    )
                } else {
                    episodeInfo.text = FileUtils.getFileSize(item.size)
                }
                play.setOnClickListener {
                    playItemClickedObservable.onNext(MyDownloadsEpisodeActionClicked.PLAY to item)
                }

                // The bar's max is the duration and its progress is playProgress, both truncated
                // to Int. For example, a duration of 3600 with a playProgress of 900 fills a
                // quarter of the bar.
                positionProgressBar.apply {
                    progressDrawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.material_icons_progressbar_color,
                        itemView.context.theme
                    )
                    max = item.duration.toInt()
                    progress = item.playProgress.toInt()
                }
            }
        }
    }

    inner class DownloadIncompleteViewHolder(private val binding: MydownloadsEpisodeItemBinding) : ViewHolder(binding) {
        override fun bind(item: MyDownloadsEpisodeItem) {
            super.bind(item)

            with(binding) {
                /**
                 * Hide delete while the download is RUNNING or PENDING;
                 * allow it for any other state
                 */
                if (listOf(DownloadState.RUNNING, DownloadState.PENDING).contains(item.downloadState)) {
                    delete.visibility = View.INVISIBLE
                } else {
                    delete.visibility = View.VISIBLE
                }
                // The play button stays hidden until the download reaches DONE, at which point the
                // row switches to the complete view type.
                downloadProgressView.visibility = View.VISIBLE
                play.visibility = View.INVISIBLE

                /**
                 * Binds the progress indicator to this episode's download updates
                 */
                indicatorViewModel.bind(
                    episodeId = item.episodeId,
                    showType = ShowType.RADIO,
                    statusFunc = {
                        if (it.episodeId == item.episodeId) {
                            // Updates whose episode id differs from the bound item's id are
                            // dropped, so only this episode's status reaches the row.
                            downloadProgressView.progress = it
                            // The text comes from a format resource chosen by the download state,
                            // filled with the current progress value.
                            episodeInfo.text = String.format(
                                root.resources.getString(it.state.getProgressFormat()),
                                it.progress
                            )
                        }
                    },
                    failureFunc = { downloadProgressView.progressFailureHandler(it) }
                )

                // Each bind adds a new subscription, so it goes into this row's rowDisposables for
                // recycling to dispose it.
                downloadProgressView.clicks()
                    .subscribe { downloadItemObservable.onNext(item) }
                    .addTo(rowDisposables)
            }
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder, so the two values must
         * stay distinct.
         */
        const val DOWNLOAD_COMPLETE_VIEW_TYPE = 0
        const val DOWNLOAD_INCOMPLETE_VIEW_TYPE = 1
        /**
         * A date pattern giving the full weekday name, the unpadded day number and the full month
         * name.
         */
        const val DATE_FORMAT = "EEEE d MMMM"
    }
}
