/*
 * Renders one brand hub item from a BrandHubItemState: hero text and artwork, the up-next and
 * previous track pairs, the radio play button, a live video tile and a live video preview player.
 * bind(state) rewrites these sections from the given state, while the Unit bind does nothing. The
 * preview uses an ExoPlayerManager that is created on the first ACTIVE video status and started
 * only when the brand is visible and the player is idle. The manager is released when the brand is
 * hidden and dropped when video is no longer ACTIVE. eventListener keeps the spinner and error
 * image in step with player callbacks.
 */
package com.global.brandhub.hubitem

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View

import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.global.brandhub.R
import com.global.brandhub.databinding.BrandhubNowPlayingBinding
import com.global.brandhub.nowplaying.ArtworkRepository
import com.global.brandhub.state.BrandHubItemState
import com.global.configuration.style.BrandThemeResolver
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.utils.color.ColorUtils
import com.global.core.utils.view.load
import com.global.core.video.ExoPlayerManager
import com.global.core.video.PlayState
import com.global.core.video.PlaybackEventListener
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.nowplaying.Track
import com.global.layout.views.GenericViewHolder
import com.global.brandhub.state.LiveVideoStatus

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Clicks are forwarded to playListener; brandData.id selects the artwork placeholder and the theme
 * colour.
 */
internal class NowPlayingHolder(
    private val binding: BrandhubNowPlayingBinding,
    private val playListener: PlayListener,
    private val brandData: BrandData
) : GenericViewHolder<Unit>(binding), KoinComponent {

    /**
     * Null whenever the last bound video status was not ACTIVE; bind creates and clears it, and
     * the listener reaches it through a safe call.
     */
    private var exoPlayerManager: ExoPlayerManager? = null

    private val accessibilityUtils by inject<AccessibilityUtils>()

    /**
     * Lazy, so the Koin lookup of ArtworkRepository happens once, on first use by track, show or
     * track-pair rendering.
     */
    private val artworkPlaceholder: Drawable by lazy {
        get<ArtworkRepository>().brandArtworkPlaceholder(brandData.id)
    }

    /**
     * Every callback sets both views: only onError shows the error image, and only onBuffering
     * shows the spinner.
     */
    private val eventListener: PlaybackEventListener = object : PlaybackEventListener {
        override fun onBuffering() {
            binding.liveVideoPreviewSpinner.isVisible = true
            binding.liveVideoErrorImage.isVisible = false
        }

        override fun onReady() {
            binding.liveVideoPreviewSpinner.isVisible = false
            binding.liveVideoErrorImage.isVisible = false
        }

        override fun onIdle() {
            binding.liveVideoPreviewSpinner.isVisible = false
            binding.liveVideoErrorImage.isVisible = false

            // An idle callback triggers reconnect on the current manager, if one exists.
            exoPlayerManager?.reconnect()
        }

        override fun onError(exception: Exception) {
            binding.liveVideoPreviewSpinner.isVisible = false
            binding.liveVideoErrorImage.isVisible = true
        }

        override fun onPlaybackFinished() {
            binding.liveVideoPreviewSpinner.isVisible = false
            binding.liveVideoErrorImage.isVisible = false
        }
    }

    override fun bind(item: Unit) {
        // Binding happens through bind(state) instead.
    }

    fun bind(state: BrandHubItemState) {
        // Loading text is written first, so an error message or radio data in the same state
        // overwrites it.
        if (state.isLoading) {
            binding.viewBrandHero.currentInfoText.text =
                itemView.context.getString(R.string.brand_hub_item_loading_title)
            binding.viewBrandHero.currentInfoSubtext.text = ""
        }

        state.errorRadioMessage?.let {
            binding.viewBrandHero.currentInfoText.text =
                itemView.context.getString(R.string.brand_hub_item_error_title)
            binding.viewBrandHero.currentInfoSubtext.text = itemView.context.getString(it)
        }

        // A current track takes priority over the show; with no track, show info is used, and a
        // null show leaves the earlier text in place.
        state.radioData?.let { data ->
            data.currentTrack?.let { setTrackInfo(it) } ?: setShowInfo(data.show)
        }

        setPreviousAndNextTracks(state.radioData)
        setPlayButton(state)
        setVideoTile(state.videoData)

        // Inside this branch videoData is smart-cast to ACTIVE, which makes liveVideoData
        // reachable.
        if (state.videoData is LiveVideoStatus.ACTIVE) {
            if (exoPlayerManager == null) {
                exoPlayerManager = ExoPlayerManager()
            }

            if (state.isBrandVisible) {
                // Checking for Idle avoids re-initialising a player that is already buffering or
                // playing when bind runs again with the same state.
                if (exoPlayerManager?.playState == PlayState.Idle) {
                    startVideoPreviewPlayback(state.videoData.liveVideoData.videoLink.videoUrl)
                }
            } else {
                // While the brand is hidden, the player is released but the manager is kept, and
                // the spinner stands in for the preview.
                stopVideoPreviewPlayback()
                binding.liveVideoPreviewSpinner.isVisible = true
                binding.liveVideoErrorImage.isVisible = false
            }
        } else {
            stopVideoPreviewPlayback()
            // Nulling the manager forces a fresh instance the next time the status becomes ACTIVE.
            exoPlayerManager = null
        }
    }

    private fun setTrackInfo(track: Track) {
        binding.viewBrandHero.currentInfoText.text = track.title
        binding.viewBrandHero.currentInfoSubtext.text = track.artist
        binding.viewBrandHero.nowPlayingBackground.load(track.artworkUrl, placeholder = artworkPlaceholder)
        // Clears any presenter image left over from an earlier show bind.
        binding.viewBrandHero.nowPlayingPresenter.setImageBitmap(null)

        setTrackInfoAccessibility(track)
    }

    private fun setTrackInfoAccessibility(track: Track) {
        val context = binding.nowPlayingCard.context
        // The format string receives the title first, then the artist.
        val accessibilityDescription = String.format(
            context.getString(R.string.accessibility_brand_hub_now_playing),
            track.title,
            track.artist
        )
        accessibilityUtils.applyViewClickActionDescription(
            binding.nowPlayingCard,
            accessibilityDescription,
            context.getString(R.string.accessibility_brand_hub_now_playing_action)
        )
    }

    /**
     * A null show returns early and leaves the existing text and images unchanged.
     */
    private fun setShowInfo(show: Show?) {
        show ?: return
        binding.viewBrandHero.currentInfoText.text = show.name
        binding.viewBrandHero.currentInfoSubtext.text = show.schedule
        // The background loads only after the presenter artwork succeeds, with the brand theme
        // colour as its placeholder; if the presenter fails, the background is set to the brand
        // artwork placeholder instead.
        binding.viewBrandHero.nowPlayingPresenter.load(
            show.artworkUrl,
            onSuccess = {
                binding.viewBrandHero.nowPlayingBackground.load(
                    show.hubBackgroundUrl,
                    placeholder = ColorDrawable(
                        ColorUtils.getColorFromTheme(
                            binding.viewBrandHero.nowPlayingBackground.context,
                            BrandThemeResolver.getTheme(brandData.id)
                        )
                    )
                )
            },
            onError = {
                binding.viewBrandHero.nowPlayingBackground.background = artworkPlaceholder
            },
            placeholder = ColorDrawable(Color.TRANSPARENT)
        )
    }

    private fun setPreviousAndNextTracks(data: NowPlayingData?) {
        // Both pairs share one visibility. It is VISIBLE when upNextPrevious exists; when data or
        // upNextPrevious is null it is GONE and nothing is rendered.
        val visibilityValue = data?.upNextPrevious?.let {
            binding.trackPairNext.render(it.upNext, artworkPlaceholder)
            binding.trackPairPrevious.render(it.previous, artworkPlaceholder)
            View.VISIBLE
        } ?: View.GONE
        binding.trackPairNext.visibility = visibilityValue
        binding.trackPairPrevious.visibility = visibilityValue
    }

    private fun setPlayButton(state: BrandHubItemState) {
        // A new click listener is set on every bind, replacing the previous one.
        binding.viewBrandHero.playButton.setOnClickListener {
            playListener.onPlayRadioClicked()
        }

        // Enlarges the play button's touch area
        binding.viewBrandHero.playTouchArea.post {
            val hitRect = Rect()
            val playButton = binding.viewBrandHero.playButton
            playButton.getHitRect(hitRect)
            hitRect.right += 300
            hitRect.bottom += 300
            hitRect.left -= 300
            hitRect.top -= 300
            val viewParent = playButton.parent
            if (viewParent is View) {
                viewParent.touchDelegate = TouchDelegate(hitRect, playButton)
            }
        }

        // Visibility is applied to the touch area wrapper rather than to the button itself.
        binding.viewBrandHero.playTouchArea.isVisible = state.isPlayRadioButtonVisible
    }

    /**
     * A non-ACTIVE status makes the tile invisible but keeps its space in the layout.
     */
    private fun setVideoTile(data: LiveVideoStatus) {
        if (data is LiveVideoStatus.ACTIVE) {
            binding.videoTileLayout.isVisible = true
            // The click passes the live video URL and title to playListener.
            binding.videoTileLayout.setOnClickListener {
                playListener.onPlayVideoClicked(
                    data.liveVideoData.videoLink.videoUrl,
                    data.liveVideoData.title
                )
            }
            binding.videoTileLayout.contentDescription = itemView.context.getString(
                R.string.accessibility_live_video_cta,
                data.liveVideoData.title
            )
        } else {
            binding.videoTileLayout.isInvisible = true
        }
    }

    private fun startVideoPreviewPlayback(videoUrl: String) {
        // With isPlayWhenReady false, the stream is prepared without starting playback; state
        // changes reach eventListener.
        exoPlayerManager?.init(
            context = itemView.context,
            playerView = binding.liveVideoPlayerPreview,
            url = videoUrl.toUri(),
            isPlayWhenReady = false,
            isGlobalPlayer = false,
            bufferTime = 100,
            softReset = true,
            softErrorHandling = true,
            softBuffering = true,
            playbackEventListener = eventListener
        )
    }

    private fun stopVideoPreviewPlayback() {
        // The safe call makes this a no-op when no manager exists.
        exoPlayerManager?.release()
    }
}
