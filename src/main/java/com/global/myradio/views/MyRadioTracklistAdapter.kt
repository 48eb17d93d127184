/*
 * Lays out the MyRadio queue in one RecyclerView. Position 0 is the current track when there is
 * one, and the upcoming tracks follow, shifted by one. Each row's card is chosen by whether its
 * track carries a presenter link. Display flags and the swipe offset live in this adapter, and
 * each setter rebinds every row. Listeners are single and nullable, set through their setters, and
 * each click goes to whichever listener is set at the moment it happens.
 */
package com.global.myradio.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.lifecycle.behaviors.SaveInstanceStateBehavior
import com.global.core.tracks.adapters.TracklistAdapter
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.myradio.databinding.MyradioHeroTrackItemBinding
import com.global.myradio.databinding.MyradioPresenterLinkItemBinding
import com.global.myradio.databinding.MyradioTrackItemBinding
import com.global.myradio.models.MyRadioTrackInfo

/**
 * A fun interface, so callers can pass a lambda.
 */
fun interface OnHeroSwipeListener {
    fun onHeroSwiped(track: ITrackInfo?, direction: Int)
}

interface OnPresenterLinkTapListener {
    fun onPresenterLinkTapped(presenterLinkDTO: MyRadioPresenterLinkDTO)
}

interface OnTrackRemovedListener {
    fun onTrackRemoved(trackId: Int)
}

interface OnBackToLiveClickListener {
    fun onBackToLiveClicked()
}

interface OnVoteListener {
    fun onVoteUpClicked()
    fun onVoteDownClicked()
    fun onVoteDownAnimationEnd()
}

/**
 * The MyRadio track list: the current track as hero, with its label, votes and back to live, then
 * the upcoming tracks, each removable, and presenter links as their own cards. Swiping the hero
 * away skips it; the list keeps the hero's swipe offset in its saved state.
 */
class MyRadioTracklistAdapter : TracklistAdapter(), SaveInstanceStateBehavior.IRestoreable {

    /**
     * Kept here as well as in the base class, because every position lookup below needs to know
     * whether row 0 is taken.
     */
    private var currentTrack: ITrackInfo? = null
    private var heroLabel: String = ""
    private var votingEnabled = false
    private var backToLiveVisible = true
    /**
     * A fraction of the hero's width, e.g. 0.5 on a 1080 px wide row moves it 540 px.
     */
    private var heroSwipePosition = 0f

    private var heroSwipeListener: OnHeroSwipeListener? = null
    private var presenterLinkTapListener: OnPresenterLinkTapListener? = null
    private var trackRemovedListener: OnTrackRemovedListener? = null
    private var backToLiveClickListener: OnBackToLiveClickListener? = null
    private var voteListener: OnVoteListener? = null

    /**
     * No drag (0 drag flags), horizontal swipe both ways, and only for the hero holder; a current
     * track with a presenter link gets a link card and cannot be swiped.
     */
    private val heroSwipe = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is HeroViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

        // Rebinding row 0 sets its translationX back from heroSwipePosition, returning the swiped
        // view; direction is START or END.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The hero stays until the next tracklist replaces it.
            notifyItemChanged(0)
            heroSwipeListener?.onHeroSwiped(currentTrack, direction)
        }
    })

    /**
     * Swipes only work once the adapter is on a RecyclerView, so the helper attaches at that
     * point.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        heroSwipe.attachToRecyclerView(recyclerView)
    }

    /**
     * Stored before calling super, so that any rebind super triggers already sees the new track.
     */
    override fun setCurrentTrack(track: ITrackInfo?) {
        currentTrack = track
        super.setCurrentTrack(track)
    }

    fun setHeroLabel(label: String) {
        heroLabel = label
        notifyDataSetChanged()
    }

    fun setVotingEnabled(enabled: Boolean) {
        votingEnabled = enabled
        notifyDataSetChanged()
    }

    fun setBackToLiveButtonVisibility(visible: Boolean) {
        backToLiveVisible = visible
        notifyDataSetChanged()
    }

    /** Shows the hero moved by [position] of its width, as the screen it came from left it. */
    fun virtualizeSwipeHeroForTransition(position: Float) {
        heroSwipePosition = position
        notifyDataSetChanged()
    }

    fun setHeroSwipeListener(listener: OnHeroSwipeListener) {
        heroSwipeListener = listener
    }

    fun setPresenterLinkTapListener(listener: OnPresenterLinkTapListener) {
        presenterLinkTapListener = listener
    }

    fun setTrackRemovedListener(listener: OnTrackRemovedListener) {
        trackRemovedListener = listener
    }

    fun setOnBackToLiveClickListener(listener: OnBackToLiveClickListener) {
        backToLiveClickListener = listener
    }

    fun setVoteListener(listener: OnVoteListener) {
        voteListener = listener
    }

    /**
     * Only the swipe offset is saved; the tracks themselves are not.
     */
    override fun saveState(): Bundle = Bundle().apply { putFloat(HERO_SWIPE_POSITION_KEY, heroSwipePosition) }

    /**
     * Goes through the virtualize setter so the rows rebind; a missing key gives 0, no offset.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        virtualizeSwipeHeroForTransition(savedInstanceState.getFloat(HERO_SWIPE_POSITION_KEY, 0f))
    }

    /**
     * Only MyRadioTrackInfo tracks can carry a presenter link; any other track gives null.
     */
    private fun presenterLink(track: ITrackInfo?): MyRadioPresenterLinkDTO? = (track as? MyRadioTrackInfo)?.track?.presenterLink

    /**
     * With a current track, position 3 reads upcomingTracks[2]; without one, it reads
     * upcomingTracks[3].
     */
    private fun upcomingAt(position: Int): ITrackInfo = upcomingTracks[position - (if (currentTrack != null) 1 else 0)]

    /**
     * Row 0 is the current track only when one is set; every other row is an upcoming track, typed
     * by whether it has a presenter link.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 && currentTrack != null -> if (presenterLink(currentTrack) != null) VIEW_TYPE_PRESENTER_LINK else VIEW_TYPE_HERO
        presenterLink(upcomingAt(position)) != null -> VIEW_TYPE_PRESENTER_LINK
        else -> VIEW_TYPE_UPCOMING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HERO -> HeroViewHolder(MyradioHeroTrackItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_PRESENTER_LINK -> PresenterLinkViewHolder(MyradioPresenterLinkItemBinding.inflate(inflater, parent, false))
            else -> UpcomingViewHolder(MyradioTrackItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The same index rule as getItemViewType, so each holder gets the track its type was chosen
     * for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val track = if (position == 0 && currentTrack != null) currentTrack!! else upcomingAt(position)
        when (holder) {
            is HeroViewHolder -> holder.bind(track)
            is PresenterLinkViewHolder -> holder.bind(track, position == 0 && currentTrack != null)
            is UpcomingViewHolder -> holder.bind(track)
        }
    }

    private inner class HeroViewHolder(private val binding: MyradioHeroTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(track: ITrackInfo) {
            // Uses the root's current width, which is 0 before the first layout, so the offset
            // only shows on a bind after the view is laid out.
            binding.root.translationX = heroSwipePosition * binding.root.width
            // The image URL is requested for the full screen width.
            binding.image.url = track.imageUrl?.getImageUrl(binding.root.resources.displayMetrics.widthPixels)
            binding.image.contentDescription = heroLabel
            binding.details.visibility = if (votingEnabled) View.VISIBLE else View.GONE
            binding.backToLive.visibility = if (backToLiveVisible) View.VISIBLE else View.GONE
            binding.backToLive.setOnClickListener { backToLiveClickListener?.onBackToLiveClicked() }
            binding.likingButtons.trackLikeVoteUp.setOnClickListener { voteListener?.onVoteUpClicked() }
            // Fades the container out, then restores full opacity and reports the end of the
            // animation, so the listener acts after the fade.
            binding.likingButtons.trackLikeVoteDown.setOnClickListener {
                voteListener?.onVoteDownClicked()
                binding.container.animate().alpha(0f).withEndAction {
                    binding.container.alpha = 1f
                    voteListener?.onVoteDownAnimationEnd()
                }
            }
        }
    }

    private inner class PresenterLinkViewHolder(private val binding: MyradioPresenterLinkItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(track: ITrackInfo, isCurrent: Boolean) {
            // getItemViewType picks this holder only for tracks with a link; without one, bind
            // leaves the views as they are.
            val link = presenterLink(track) ?: return
            binding.title.text = link.title
            binding.subtitle.text = track.artist
            binding.image.url = link.imageUrl
            binding.liveLabel.visibility = if (isCurrent) View.VISIBLE else View.GONE
            // The back-to-live button appears only on the current row, and only while back to live
            // is enabled.
            binding.backToLive.visibility = if (isCurrent && backToLiveVisible) View.VISIBLE else View.GONE
            binding.backToLive.setOnClickListener { backToLiveClickListener?.onBackToLiveClicked() }
            binding.root.setOnClickListener { presenterLinkTapListener?.onPresenterLinkTapped(link) }
        }
    }

    private inner class UpcomingViewHolder(private val binding: MyradioTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(track: ITrackInfo) {
            binding.title.text = track.title
            binding.subtitle.text = track.artist
            // Marks the first upcoming row, at position 1 when a current track takes row 0,
            // otherwise at position 0.
            binding.upnext.visibility = if (bindingAdapterPosition == (if (currentTrack != null) 1 else 0)) View.VISIBLE else View.GONE
            binding.image.url = track.imageThumbnailUrl?.getImageUrl(binding.root.resources.displayMetrics.widthPixels)
            // Only MyRadioTrackInfo tracks have an id to remove, so other tracks get no remove
            // button.
            binding.removeTrack.visibility = if (track is MyRadioTrackInfo) View.VISIBLE else View.GONE
            binding.removeTrack.setOnClickListener { (track as? MyRadioTrackInfo)?.let { trackRemovedListener?.onTrackRemoved(it.trackId) } }
        }
    }

    private companion object {
        const val VIEW_TYPE_HERO = 0
        const val VIEW_TYPE_UPCOMING = 1
        const val VIEW_TYPE_PRESENTER_LINK = 2
        const val HERO_SWIPE_POSITION_KEY = "hero_swipe_position"
    }
}
