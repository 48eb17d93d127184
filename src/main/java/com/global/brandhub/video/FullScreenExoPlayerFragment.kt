/*
 * Hosts a full-screen video player and exchanges MVI intents and states with an injected
 * presenter. Video URL, title, brand, type and origin come from the arguments set by create and
 * are read lazily. In onResume the fragment either asks the presenter to load a new video or
 * reuses the one already playing, then binds the shared player view. render switches the spinner
 * and error text and closes the screen, while the lifecycle callbacks switch fullscreen, system UI
 * flags and orientation on and off.
 */
package com.global.brandhub.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.global.brandhub.R
import com.global.brandhub.databinding.FragmentFullScreenExoPlayerBinding
import com.global.configuration.style.BrandThemeResolver
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.video.ExoPlayerManager
import com.global.guacamole.mvi.MviView
import com.global.guacamole.ui.OnBackListener
import com.global.navigation.links.Origin
import com.global.navigation.links.VideoType
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FullScreenExoPlayerFragment :
    BehaviorFragment(),
    MviView<FullScreenExoPlayerIntent, FullScreenExoPlayerState>,
    OnBackListener {

    /**
     * Held only between onCreateView and onDestroyView; every helper reaches views through
     * binding?. so that calls made after the view is gone do nothing.
     */
    private var binding: FragmentFullScreenExoPlayerBinding? = null

    /**
     * Read on first use, so a missing argument throws at that point rather than when the fragment
     * is created.
     */
    private val videoUrl: String by lazy {
        arguments?.getString(VIDEO_HREF_KEY)
            ?: throw IllegalArgumentException("VIDEO_URL_KEY not found in FullScreenExoPlayerFragment arguments")
    }

    private val videoTitle: String by lazy {
        arguments?.getString(VIDEO_TITLE_KEY)
            ?: throw IllegalArgumentException("VIDEO_TITLE_KEY not found in FullScreenExoPlayerFragment arguments")
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so -1 appears only when there are no
     * arguments at all.
     */
    private val brandId: Int by lazy {
        arguments?.getInt(BRAND_ID_EXTRA_KEY) ?: -1
    }

    private val videoType: VideoType by lazy {
        (arguments?.getSerializable(VIDEO_TYPE_EXTRA_KEY) as? VideoType)
            ?: throw IllegalArgumentException("VIDEO_TYPE_EXTRA_KEY not found in FullScreenExoPlayerFragment arguments")
    }

    /**
     * Unlike URL, title and type, a missing or wrongly typed origin falls back to UNKNOWN instead
     * of throwing.
     */
    private val origin: Origin by lazy {
        (arguments?.getSerializable(VIDEO_ORIGIN_KEY) as? Origin) ?: Origin.UNKNOWN
    }

    /**
     * Every user action and lifecycle event reaches the presenter through this subject, which is
     * exposed as intentObservable.
     */
    private val intentSubject: PublishSubject<FullScreenExoPlayerIntent> by lazy { PublishSubject.create() }

    override val intentObservable: Observable<FullScreenExoPlayerIntent> get() = intentSubject

    /**
     * brandId is read from the arguments at injection time, so the arguments must already be set.
     */
    private val presenter: FullScreenExoPlayerPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(brandId)
    }

    /**
     * The fragment does not own the player manager; it reuses the presenter's, so the player state
     * lives with the presenter.
     */
    private val exoPlayerManager: ExoPlayerManager by lazy { presenter.exoPlayerManager }

    override fun render(state: FullScreenExoPlayerState) {
        // The first matching branch wins, so a state that is both loading and marked for closing
        // shows the spinner and does not pop.
        when {
            state.errorMessage != null -> {
                videoError()
                return
            }

            state.isLoading -> {
                videoLoading()
            }

            state.isVideoPlayerReady -> {
                videoReady()
            }

            state.errorMessage != null -> {
                videoError()
            }

            // This is the only place the screen is popped; back presses and the close button just
            // send CloseViewIntent and wait for this state.
            state.isViewToBeClosed -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses presenter, which forces the injection and so reads brandId from the arguments.
        addBehavior(PresenterBehavior(this, presenter))
        @Suppress("DEPRECATION")
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        requireActivity().setTheme(BrandThemeResolver.getTheme(brandId))
        (requireActivity() as? IFullScreenVideoPlayer)?.setFullScreenMode(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFullScreenExoPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The close button sits inside the player view's layout, so it is looked up through
        // playerView rather than the binding.
        binding?.playerView?.findViewById<ImageView>(R.id.close_video_button)
            ?.setOnClickListener { sendCloseViewIntent() }

        // The controller row is shown only for ON_DEMAND; other video types leave its default
        // visibility.
        if (videoType == VideoType.ON_DEMAND) {
            binding?.playerView?.findViewById<LinearLayout>(R.id.exo_controller_layout)
                ?.isVisible = true
        }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? IFullScreenVideoPlayer)?.setFullScreenMode(true)
        requireActivity().actionBar?.hide()
        // Returning from the background with the same URL skips this block and only reattaches the
        // view to the existing playback.
        if (exoPlayerManager.shouldStartNewVideo(videoUrl)) {
            if (videoType == VideoType.LIVE) {
                val isStreamUrlValid =
                    exoPlayerManager.isStreamUrlValid(requireContext(), Uri.parse(videoUrl))
                if (!isStreamUrlValid) {
                    // An invalid live URL gets a blank player plus the error text, and the early
                    // return skips SendVideoDataIntent and the normal view attachment.
                    prepareFakeExoPlayer()
                    videoError()
                    return
                }
            }
            intentSubject.onNext(
                FullScreenExoPlayerIntent.SendVideoDataIntent(
                    videoUrl,
                    videoTitle,
                    videoType,
                    origin
                )
            )
        }
        // Runs on every resume, because the view may have been rebuilt since the player was last
        // attached.
        configurePlayerView()
        binding?.apply { exoPlayerManager.attachExoPlayerView(playerView) }
    }

    override fun onPause() {
        // Sent before super.onPause so the presenter hears about backgrounding while the fragment
        // is still resumed.
        intentSubject.onNext(FullScreenExoPlayerIntent.BackgroundViewIntent(videoTitle, brandId))
        super.onPause()
    }

    override fun onDestroyView() {
        // Clears the binding before portrait is restored, so render calls that arrive later do not
        // touch views that are gone.
        binding = null
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroyView()
    }

    override fun onDetach() {
        (requireActivity() as? IFullScreenVideoPlayer)?.setFullScreenMode(false)
        @Suppress("DEPRECATION")
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        super.onDetach()
    }

    /**
     * Closing is routed through the presenter instead of popping directly.
     */
    override fun onBackPressed(): Boolean {
        sendCloseViewIntent()
        return true
    }

    private fun sendCloseViewIntent() {
        intentSubject.onNext(FullScreenExoPlayerIntent.CloseViewIntent(videoUrl))
    }

    /**
     * Controls appear automatically and hide after CONTROLLER_SHOW_TIMEOUT_MS (5000 ms).
     */
    private fun configurePlayerView(): StyledPlayerView? = binding?.playerView?.apply {
        useController = true
        controllerAutoShow = true
        controllerShowTimeoutMs = CONTROLLER_SHOW_TIMEOUT_MS
    }

    companion object {
        const val VIDEO_HREF_KEY = "video_href"
        const val VIDEO_TITLE_KEY = "video_title"
        const val VIDEO_ORIGIN_KEY = "video_origin"
        const val BRAND_ID_EXTRA_KEY = "brand_id"
        const val VIDEO_TYPE_EXTRA_KEY = "video_type_object"
        const val CONTROLLER_SHOW_TIMEOUT_MS = 5000

        /**
         * Each value is stored under the key the matching lazy property reads, and VideoType and
         * Origin go into the bundle as Serializable values.
         */
        fun create(
            videoUrl: String,
            videoTitle: String,
            brandId: Int,
            videoType: VideoType,
            origin: Origin
        ): Fragment = FullScreenExoPlayerFragment().apply {
            arguments = bundleOf(
                VIDEO_HREF_KEY to videoUrl,
                VIDEO_TITLE_KEY to videoTitle,
                BRAND_ID_EXTRA_KEY to brandId,
                VIDEO_TYPE_EXTRA_KEY to videoType,
                VIDEO_ORIGIN_KEY to origin
            )
        }
    }

    private fun videoLoading() {
        binding?.apply {
            fullscreenVideoSpinner.isVisible = true
            invalidVideoLinkTextView.isVisible = false
        }
    }

    private fun videoReady() {
        binding?.apply {
            fullscreenVideoSpinner.isVisible = false
            invalidVideoLinkTextView.isVisible = false
        }
    }

    private fun videoError() {
        binding?.apply {
            fullscreenVideoSpinner.isVisible = false
            invalidVideoLinkTextView.isVisible = true
        }
    }

    // Attaches a blank player to the view when the live stream can't be played
    private fun prepareFakeExoPlayer() {
        binding?.apply {
            configurePlayerView()
            exoPlayerManager.attachExoPlayerView(playerView)
            // A new player built on the spot, with no media, so the view has something to show
            // next to the error text.
            val fakePlayer = ExoPlayer.Builder(requireContext()).build()
            exoPlayerManager.attachPlayer(fakePlayer)
        }
    }
}
