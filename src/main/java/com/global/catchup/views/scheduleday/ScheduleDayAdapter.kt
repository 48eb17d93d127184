/*
 * Feeds schedule episodes to EpisodeViewHolder rows. All rows share one intent subject, so taps
 * from any row reach a single stream. The setters replace the item list and the on-air-now flag
 * wholesale, and each setter redraws every row.
 */
package com.global.catchup.views.scheduleday

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.databinding.RowScheduleEpisodeBinding
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import io.reactivex.rxjava3.subjects.PublishSubject

class ScheduleDayAdapter(
    private val intentSubject: PublishSubject<ScheduleDayIntent>
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    private var items: List<ScheduleEpisodeItem> = listOf()
    private var onAirNowState: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(
            RowScheduleEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            intentSubject
        )

    /**
     * LIVE maps to present, and PUBLISHED and NOT_AVAILABLE map to past. Every other status,
     * SCHEDULED included, maps to future. The holder reads this back to choose its look.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].episode.status) {
            CatchUpEpisodeDTO.StatusType.LIVE -> ScheduleDayViewType.PRESENT.toInt()
            CatchUpEpisodeDTO.StatusType.PUBLISHED -> ScheduleDayViewType.PAST.toInt()
            CatchUpEpisodeDTO.StatusType.NOT_AVAILABLE -> ScheduleDayViewType.PAST.toInt()
            else -> ScheduleDayViewType.FUTURE.toInt()
        }
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(viewHolder: EpisodeViewHolder, position: Int) {
        viewHolder.bind(items[position].episode, onAirNowState)
    }

    /**
     * There is no diffing: the whole list is rebound, so an empty list simply clears the rows.
     */
    fun setItems(items: List<ScheduleEpisodeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The flag is shared by all rows, but only present rows read it.
     */
    fun setOnAirNowState(onAirNowState: Boolean) {
        this.onAirNowState = onAirNowState
        notifyDataSetChanged()
    }
}
