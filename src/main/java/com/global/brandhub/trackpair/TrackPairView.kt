/*
 * Shows two track artworks side by side. Tapping one artwork widens that track's card across the
 * artist and title area, shrinks the other to zero and fades in that track's artist and title.
 * Tapping again while a track is expanded runs the collapse animation. A single flag records the
 * expanded state, and it is set from the Boolean that expandTrack or collapseTrack returns. render
 * swaps in a new pair, reloads both artworks and resets the widths and the flag without animation.
 * Styled attributes read in init set the label text, the label gravity and the root's gravity.
 */
package com.global.brandhub.trackpair

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.R
import com.global.brandhub.databinding.ViewTrackPairBinding
import com.global.core.behavioral.view.BehaviorView
import com.global.core.utils.view.load
import com.global.guacamole.data.nowplaying.Track
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrackPairView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BehaviorView<TrackPair, ITrackPairView>(context, attrs, defStyleAttr), KoinComponent, ITrackPairView {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private val binding: ViewTrackPairBinding =
        ViewTrackPairBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val analytics: BrandHubAnalytics by inject()

    /**
     * The defaults below stay in effect when attrs is null or an attribute is missing; a gravity
     * of 0 means no gravity flags.
     */
    private var text: String = ""
    private var labelAlignment = 0
    private var expandedTrack = false
    private var layoutAlignment = 0

    /**
     * Holds Track.EMPTY until render runs, so a tap before render expands and reports an empty
     * track.
     */
    private var firstTrack = Track.EMPTY
    private var secondTrack = Track.EMPTY

    init {
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(it, R.styleable.TrackPairView, defStyleAttr, 0)
            text = array.getString(R.styleable.TrackPairView_text) ?: text

            labelAlignment = array.getInt(R.styleable.TrackPairView_textAlignment, labelAlignment)
            layoutAlignment = array.getInt(R.styleable.TrackPairView_layoutAlignment, layoutAlignment)
            // The TypedArray must be recycled after reading and must not be used after this call.
            array.recycle()
        }

        binding.labelTrackPair.text = text
        binding.labelTrackPair.gravity = labelAlignment
        (binding.trackPairRoot.layoutParams as FrameLayout.LayoutParams).gravity = layoutAlignment
        // Listeners are set once; they read firstTrack and secondTrack at click time, so they
        // always use the pair from the latest render.
        createExpandCollapseFunction()
    }

    override fun render(tracks: Pair<Track, Track>, defaultTrackArtwork: Drawable?) {
        firstTrack = tracks.first
        secondTrack = tracks.second

        binding.firstTrack.load(firstTrack.artworkUrl, overrideSize = IMAGE_SIZE, placeholder = defaultTrackArtwork)
        binding.secondTrack.load(secondTrack.artworkUrl, overrideSize = IMAGE_SIZE, placeholder = defaultTrackArtwork)
        // Drops any expanded state left over from the previous pair.
        resetViewState()
    }

    private fun createExpandCollapseFunction() {
        binding.firstTrack.setOnClickListener {
            expandCollapseTrack(binding.firstTrackLayout, binding.secondTrackLayout, firstTrack)
        }
        binding.secondTrack.setOnClickListener {
            expandCollapseTrack(binding.secondTrackLayout, binding.firstTrackLayout, secondTrack)
        }
    }

    private fun expandCollapseTrack(trackExpandView: View, trackCollapseView: View, trackInfo: Track) {
        expandedTrack = when {
            // expandTrack returns true and collapseTrack returns false, so each tap flips the
            // flag.
            expandedTrack -> collapseTrack(trackExpandView, trackCollapseView)
            else -> expandTrack(trackExpandView, trackCollapseView, trackInfo)
        }

        // Reported on every tap, whether it expands or collapses.
        analytics.trackInfoTapped(trackInfo.id)
    }

    private fun expandTrack(expand: View, collapse: View, trackInfo: Track): Boolean {
        val initialExpandViewWidth = expand.width
        val initialCollapseViewWidth = collapse.width
        // The expanded card ends at the artist and title area's width and the other card ends at
        // 0; with an area of 600 and two cards of 200, one goes 200 to 600 and the other 200 to 0.
        val distanceToExpand = binding.artistTitleLayout.width - initialExpandViewWidth
        val distanceToCollapse = initialCollapseViewWidth + 0

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Clicks on both artworks are disabled at the first frame and enabled again at the
                // last, so a tap during the animation cannot start another one.
                if (interpolatedTime == 0f) {
                    setTracksClicksEnabled(false)
                }
                if (interpolatedTime == 1f) {
                    setTracksClicksEnabled(true)
                }
                expand.layoutParams.width = (initialExpandViewWidth + distanceToExpand * interpolatedTime).toInt()
                collapse.layoutParams.width = (initialCollapseViewWidth - distanceToCollapse * interpolatedTime).toInt()
                expand.requestLayout()
                collapse.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = ANIMATION_DURATION_MILLIS
        // Text is filled in before the fade-in starts, so the new artist and title never appear
        // after the old ones.
        fillTrackData(trackInfo)
        setTrackDataVisible(true)
        // Runs on this view; each frame rewrites the two cards' layout widths and requests a new
        // layout.
        startAnimation(animation)
        return true
    }

    private fun collapseTrack(expanded: View, collapsed: View): Boolean {
        val initialExpandedViewWidth = expanded.width
        val initialCollapsedViewWidth = collapsed.width
        // Card width in pixels; the tapped card shrinks back to it, and a card at 0 width grows to
        // it, because its target is twice its start width plus this value.
        val dimension = resources.getDimension(R.dimen.track_card_width)
        val distanceToCollapse = initialExpandedViewWidth - dimension
        val distanceToExpand = initialCollapsedViewWidth + dimension

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 0f) {
                    setTracksClicksEnabled(false)
                }
                if (interpolatedTime == 1f) {
                    setTracksClicksEnabled(true)
                }
                expanded.layoutParams.width = (initialExpandedViewWidth - distanceToCollapse * interpolatedTime).toInt()
                collapsed.layoutParams.width = (initialCollapsedViewWidth + distanceToExpand * interpolatedTime).toInt()
                expanded.requestLayout()
                collapsed.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = ANIMATION_DURATION_MILLIS
        setTrackDataVisible(false)
        startAnimation(animation)
        // Returning false marks the pair as no longer expanded in expandCollapseTrack.
        return false
    }

    private fun resetViewState() {
        // Sets the widths at once, without animation, and cancels no running animation.
        binding.firstTrackLayout.layoutParams.width = resources.getDimension(R.dimen.track_card_width).toInt()
        binding.secondTrackLayout.layoutParams.width = resources.getDimension(R.dimen.track_card_width).toInt()
        binding.firstTrackLayout.requestLayout()
        binding.secondTrackLayout.requestLayout()
        expandedTrack = false
        setTrackDataVisible(false)
    }

    private fun fillTrackData(trackInfo: Track) {
        binding.trackArtist.text = trackInfo.artist
        binding.trackTitle.text = trackInfo.title
    }

    private fun setTrackDataVisible(visible: Boolean) {
        if (visible) {
            // Fades over the same duration as the width animation, so text and widths change
            // together.
            binding.artistTitleLayout.animate().setDuration(ANIMATION_DURATION_MILLIS).alpha(1f)
        } else {
            binding.artistTitleLayout.animate().setDuration(ANIMATION_DURATION_MILLIS).alpha(0f)
        }
    }

    private fun setTracksClicksEnabled(enabled: Boolean) {
        // Only the artwork views are toggled; they are the views that carry the click listeners.
        binding.firstTrack.isClickable = enabled
        binding.secondTrack.isClickable = enabled
    }

    companion object {
        const val ANIMATION_DURATION_MILLIS = 350L
        /**
         * Passed to load as overrideSize for both artworks.
         */
        const val IMAGE_SIZE = 320
    }
}
