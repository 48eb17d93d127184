/*
 * Turns an optional current track and a list of upcoming tracks into RecyclerView rows, the
 * current track taking position 0 as a hero row when it is set. Each setter replaces its piece of
 * state and calls notifyDataSetChanged, so every row is rebound. Row count, view type and the
 * index into upcomingTracks all depend on whether currentTrack is null, which shifts upcoming rows
 * down by one. The view holders are inner classes and read detailsVisible each time they bind.
 */
package com.global.core.tracks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.core.databinding.HeroTrackItemBinding
import com.global.core.databinding.UpcomingTrackItemBinding
import com.global.guacamole.playback.tracks.data.ITrackInfo

/**
 * A track list: the current track first, large (hero), then the upcoming tracks in order.
 */
open class TracklistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var currentTrack: ITrackInfo? = null

    /**
     * TracklistView.getUpcomingTracks reads this list, and only setUpcomingTracks replaces it.
     */
    var upcomingTracks: List<ITrackInfo> = emptyList()
        private set

    private var detailsVisible = true

    open fun setCurrentTrack(track: ITrackInfo?) {
        currentTrack = track
        notifyDataSetChanged()
    }

    open fun setUpcomingTracks(tracks: List<ITrackInfo>) {
        upcomingTracks = tracks
        notifyDataSetChanged()
    }

    /**
     * Shows or hides the title and artist of every row.
     */
    fun setDetailsVisibility(visible: Boolean) {
        detailsVisible = visible
        // Rebinding every row is how holders already on screen pick up the new flag.
        notifyDataSetChanged()
    }

    /**
     * One hero row when there is a current track, plus one row per upcoming track: a current track
     * and three upcoming give four rows.
     */
    override fun getItemCount(): Int = (if (currentTrack != null) 1 else 0) + upcomingTracks.size

    override fun getItemViewType(position: Int): Int =
        if (position == 0 && currentTrack != null) VIEW_TYPE_HERO else VIEW_TYPE_UPCOMING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HERO) {
            HeroViewHolder(HeroTrackItemBinding.inflate(inflater, parent, false))
        } else {
            UpcomingViewHolder(UpcomingTrackItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Upcoming rows sit one place lower when a hero row exists: with a current track, position
        // 2 binds upcomingTracks[1]; without one, it binds upcomingTracks[2].
        when (holder) {
            is HeroViewHolder -> currentTrack?.let { holder.bind(it) }
            is UpcomingViewHolder -> holder.bind(upcomingTracks[position - (if (currentTrack != null) 1 else 0)])
        }
    }

    private inner class HeroViewHolder(private val binding: HeroTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(track: ITrackInfo) {
            binding.details.title.text = track.title
            binding.details.subtitle.text = track.artist
            binding.details.root.visibility = if (detailsVisible) View.VISIBLE else View.GONE
            // The hero image is requested at the display's full width in pixels; upcoming images
            // use the default_max_image_size dimension.
            binding.image.url = track.imageUrl?.getImageUrl(binding.root.resources.displayMetrics.widthPixels)
        }
    }

    private inner class UpcomingViewHolder(private val binding: UpcomingTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(track: ITrackInfo) {
            binding.title.text = track.title
            binding.subtitle.text = track.artist
            binding.details.visibility = if (detailsVisible) View.VISIBLE else View.GONE
            binding.image.url = track.imageUrl?.getImageUrl(binding.root.resources.getDimensionPixelSize(com.global.core.R.dimen.default_max_image_size))
        }
    }

    private companion object {
        const val VIEW_TYPE_HERO = 0
        const val VIEW_TYPE_UPCOMING = 1
    }
}
