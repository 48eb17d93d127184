/*
 * Renders the show detail list, picking a header, category chips, episode row or error row from
 * each item's integer type. Rows report clicks through the PublishSubjects on this adapter. Each
 * view holder gets these subjects when it is created, so one subscriber sees clicks from every row
 * of that kind. The subscribe button's text and clickability are stored in the header item.
 * updateItems keeps that state when fresh content arrives, and updateSubscribeButton changes only
 * that state. Both replace the whole list.
 */
package com.global.podcasts.impl.views.showdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error.databinding.ErrorListItemBinding
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.guacamole.utils.kotlin.map
import com.global.guacamole.utils.time.TimeUtils
import com.global.navigation.links.PodcastPageOrigin
import com.global.podcasts.databinding.ViewEpisodeItemBinding
import com.global.podcasts.databinding.ViewShowDetailChipsBinding
import com.global.podcasts.databinding.ViewShowDetailHeaderBinding
import com.global.podcasts.impl.views.IEpisodeProgressbarViewModel

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class ShowDetailAdapter(
    var adapterItems: List<ShowAdapterItem>,
    private val source: PodcastPageOrigin,
    private val indicatorViewModel: IDownloadIndicatorViewModel,
    private val episodeProgressbarViewModel: IEpisodeProgressbarViewModel,
    private val featureFlagProvider: FeatureFlagProvider,
    private val schedulersProvider: SchedulerProvider,
    private val timeUtils: TimeUtils,
) : RecyclerView.Adapter<ShowViewHolder>() {

    /**
     * Each subject is created once per adapter and shared by all holders of the matching type; a
     * PublishSubject emits only to current subscribers, so clicks made before anyone subscribes
     * are lost.
     */
    val playClicks = PublishSubject.create<EpisodeItem>()
    val downloadClicks = PublishSubject.create<EpisodeDownload>()
    val detailClicks = PublishSubject.create<EpisodeInfo>()
    val subscribeClicks = PublishSubject.create<String>()
    val chipsClicks = PublishSubject.create<ChipItem>()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so episode holders
     * created after a value was pushed still receive it at once.
     */
    val playingSubject = BehaviorSubject.create<String>()
    val detailProgress = BehaviorSubject.create<List<EpisodePositionProgress>>()

    /**
     * Swapping the list and calling notifyDataSetChanged rebinds every visible row with no diffing
     * or item animations.
     */
    private fun set(adapterItems: List<ShowAdapterItem>) {
        this.adapterItems = adapterItems
        notifyDataSetChanged()
    }

    // View type 0 is the show header; it keeps the current subscribe button state
    fun updateItems(newItems: List<ShowAdapterItem>) {
        // On the first load the new list is installed, and the header merge below still runs on
        // it, so the header ends up copying its own subscribe state.
        if(this.adapterItems.isEmpty()) set(newItems)
        // The subscribe fields come from the header already shown, since updateSubscribeButton may
        // have changed them after the content was loaded.
        val currentSubscribeItem = this.adapterItems.firstOrNull{ it.type == 0 } as ShowHeaderItem
        val newHeader = newItems.firstOrNull { it.type == 0 }?.let { it as ShowHeaderItem }
        val newSubscribeItem: ShowHeaderItem? = if (newHeader != null) {
            newHeader.copy(
                subscribeButtonText = currentSubscribeItem.subscribeButtonText,
                isSubscribeButtonClickable = currentSubscribeItem.isSubscribeButtonClickable
            )
        } else {
            null
        }
        if (newSubscribeItem != null) {
            // Header items are dropped and the merged header is put at index 0; e.g. new [header,
            // chips, ep1] becomes [mergedHeader, chips, ep1].
            val mutableAdapterItems = newItems
                .filter { it.type != 0 }
                .toMutableList()
            mutableAdapterItems.add(0, newSubscribeItem)
            set(mutableAdapterItems)
        } else {
            set(newItems)
        }
    }

    /**
     * Only the header's subscribe fields change, and the rest of the list stays as it is; if the
     * list holds no header item, nothing is updated or notified.
     */
    fun updateSubscribeButton(subscribeButtonText: String, isClickable: Boolean) {
        val header = adapterItems.firstOrNull { it.type == 0 }
            ?.let { it as ShowHeaderItem }
            ?.copy(
                subscribeButtonText = subscribeButtonText,
                isSubscribeButtonClickable = isClickable
            )
        if (header != null) {
            val mutableAdapterItems = adapterItems
                .filter { it.type != 0 }
                .toMutableList()
            mutableAdapterItems.add(0, header)
            set(mutableAdapterItems)
        }
    }

    // View types: 0 header, 1 chips, 2 episode, 3 error
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        // viewType comes from getItemViewType, so it is the item's own type value; any value other
        // than 0 to 3 throws NotImplementedError.
        return when (viewType) {
            0 -> ViewShowDetailHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ShowHeaderViewHolder(it, subscribeClicks, featureFlagProvider) }
            1 -> ViewShowDetailChipsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ShowChipsViewHolder(it, chipsClicks) }
            2 -> ViewEpisodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                // Episode rows need the shared click subjects, playingSubject, the download and
                // progress view models, schedulers and the page origin passed in at construction.
                EpisodeViewHolder(
                    it,
                    playClicks,
                    downloadClicks,
                    detailClicks,
                    playingSubject,
                    indicatorViewModel,
                    episodeProgressbarViewModel,
                    schedulersProvider,
                    source,
                    timeUtils
                )
            }
            3 -> ErrorListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ErrorViewHolder(it) }
            else -> throw NotImplementedError()
        }
    }

    override fun onBindViewHolder(viewHolder: ShowViewHolder, position: Int) {
        viewHolder.bind(adapterItems[position])
    }

    override fun getItemViewType(position: Int): Int = adapterItems[position].type

    override fun getItemCount(): Int = adapterItems.size

    /**
     * Only episode holders have cleanup to run when they are recycled; other holder types are
     * ignored here.
     */
    override fun onViewRecycled(holder: ShowViewHolder) {
        (holder as? EpisodeViewHolder)?.onViewRecycled()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The indicator view model is detached when the adapter leaves its RecyclerView, not per
        // row.
        indicatorViewModel.detach()
    }
}
