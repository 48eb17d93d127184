/*
 * Binds one schedule episode row and turns its taps into ScheduleDayIntent events on the shared
 * PublishSubject. The adapter picks the view type from the episode status. bind then applies the
 * present, past or future look: the row colours, which of the four badges show, and which badge
 * taps emit which intent. Every state sets all four badge visibilities because a recycled row
 * keeps the values of whatever episode it showed before. Under instrumentation tests the row also
 * gets a content description for its state.
 */
package com.global.catchup.views.scheduleday

import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.catchup.databinding.RowScheduleEpisodeBinding
import com.global.core.utils.color.ColorUtils
import com.global.guacamole.TestShunter
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import io.reactivex.rxjava3.subjects.PublishSubject

class EpisodeViewHolder(private val binding: RowScheduleEpisodeBinding,
                        private var intentSubject: PublishSubject<ScheduleDayIntent>)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Title, time and image are set for every row, and the whole row always emits EpisodeClicked,
     * whatever its state. onAirNowState only matters for present rows.
     */
    fun bind(episode: CatchUpEpisodeDTO, onAirNowState: Boolean) {
        binding.header.text = episode.title
        binding.timeLabel.text = episode.timeSlot
        binding.image.url = episode.imageUrl
        binding.root.setOnClickListener {
            intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
        }

        // itemViewType comes from the adapter's getItemViewType, so this branch follows the status
        // mapping made there.
        when (itemViewType) {
            ScheduleDayViewType.PRESENT.toInt() -> setLiveState(onAirNowState, episode, intentSubject)
            ScheduleDayViewType.PAST.toInt()    -> setPastState(episode, intentSubject)
            ScheduleDayViewType.FUTURE.toInt()  -> setFutureState()
        }
    }

    /**
     * A live row has a white background. When onAirNowState is true, the on-air-now badge shows
     * and opens the episode. Otherwise listen live shows and emits ListenLiveClicked. Exactly one
     * of the two is visible.
     */
    private fun setLiveState(onAirNowState: Boolean,
                             episode: CatchUpEpisodeDTO,
                             intentSubject: PublishSubject<ScheduleDayIntent>) {
        setRowColors(ContextCompat.getColor(binding.root.context, android.R.color.white), android.R.attr.textColorPrimary)

        binding.notAvailable.visibility = View.GONE
        binding.listenAgain.visibility = View.GONE
        binding.onAirNow.visibility    = if (onAirNowState) View.VISIBLE else View.GONE
        binding.listenLive.visibility    = if (onAirNowState) View.GONE else View.VISIBLE

        binding.onAirNow.setOnClickListener {
            intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
        }
        binding.listenLive.setOnClickListener {
            intentSubject.onNext(ScheduleDayIntent.ListenLiveClicked)
        }

        // The content description is set only in instrumentation tests, so tests can tell the row
        // states apart.
        if (TestShunter.isInInstrumentationTest()) {
            binding.root.contentDescription = binding.root.context.getString(R.string.schedule_present)
        }
    }

    private fun setPastState(episode: CatchUpEpisodeDTO,
                             intentSubject: PublishSubject<ScheduleDayIntent>) {
        val context = binding.root.context
        // Past rows use the theme's primary colour as background with inverse primary text, so the
        // text stays readable on that darker fill.
        setRowColors(ColorUtils.getColorFromTheme(context, R.attr.colorPrimary), android.R.attr.textColorPrimaryInverse)

        // PUBLISHED rows offer listen again, and SCHEDULED and NOT_AVAILABLE rows show not
        // available. Any other status shows neither badge.
        when (episode.status) {
            CatchUpEpisodeDTO.StatusType.PUBLISHED -> {
                binding.notAvailable.visibility = View.GONE
                binding.listenAgain.visibility = View.VISIBLE
            }
            CatchUpEpisodeDTO.StatusType.SCHEDULED,
            CatchUpEpisodeDTO.StatusType.NOT_AVAILABLE -> {
                binding.notAvailable.visibility = View.VISIBLE
                binding.listenAgain.visibility = View.GONE
            }
            else -> {
                binding.notAvailable.visibility = View.GONE
                binding.listenAgain.visibility = View.GONE
            }
        }

        binding.onAirNow.visibility   = View.GONE
        binding.listenLive.visibility   = View.GONE

        // The listener is attached even when listenAgain is hidden. A gone view receives no taps,
        // so it only acts for PUBLISHED rows.
        binding.listenAgain.setOnClickListener {
            intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
        }

        if (TestShunter.isInInstrumentationTest()) {
            binding.root.contentDescription = binding.root.context.getString(R.string.schedule_past)
        }
    }

    /**
     * Future rows are tinted with the layout_pebble colour and show no badge, so the only tap
     * target is the row itself.
     */
    private fun setFutureState() {
        setRowColors(ContextCompat.getColor(binding.root.context, R.color.layout_pebble), android.R.attr.textColorPrimary)

        binding.notAvailable.visibility = View.GONE
        binding.listenAgain.visibility  = View.GONE
        binding.onAirNow.visibility     = View.GONE
        binding.listenLive.visibility     = View.GONE

        if (TestShunter.isInInstrumentationTest()) {
            binding.root.contentDescription = binding.root.context.getString(R.string.schedule_future)
        }
    }

    /**
     * The background takes an already resolved colour int. textColor is a theme attribute,
     * resolved against the row's context and applied to both the header and the time label.
     */
    private fun setRowColors(@ColorInt backgroundColor:Int,@AttrRes textColor: Int) {
        binding.episodeRow.setBackgroundColor(backgroundColor)
        binding.header.setTextColor(ColorUtils.getColorFromTheme(binding.root.context, textColor))
        binding.timeLabel.setTextColor(ColorUtils.getColorFromTheme(binding.root.context, textColor))
    }

}
