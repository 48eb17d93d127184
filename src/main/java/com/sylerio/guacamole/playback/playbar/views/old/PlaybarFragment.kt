/*
 * Shows the compact playbar for one stream and passes user taps on to registered
 * PlaybarViewListener objects. Two presenters are attached through PresenterBehavior and push
 * state in through the IPlaybarView and IConnectivityView methods: title, buffering, connectivity,
 * playback action, progress and button states. Buffering, connectivity and the latest formatted
 * title are kept in fields and merged by updateTitle, so the text stays correct whatever order
 * those calls arrive in. Dependencies are injected in onViewCreated, using the stream identifier
 * read from the fragment arguments. The skip and expanded-playbar actions can start other
 * activities, and their results come back through onActivityResult.
 */
package com.sylerio.guacamole.playback.playbar.views.old

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.global.core.ContextUtils
import com.global.core.SignInGateOrigin
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.PlaybarActivity
import com.global.core.view.universalimageview.UniversalImageView
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.global.guacamole.playback.IConnectivityView
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.logger.api.android_logger.Logger
import com.global.myradio.views.MyRadioComplianceDialog
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.ui_components.snackbar.showSnackbarError
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.SignInActivity
import com.google.android.gms.common.util.ArrayUtils
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.PlaybarFragmentBinding
import com.sylerio.guacamole.injection.InjectorResolver
import com.sylerio.guacamole.utils.data.StringUtils
import javax.inject.Inject

class PlaybarFragment : BehaviorFragment(), IPlaybarView, IConnectivityView {

    /**
     * Every tap handler walks this list in insertion order. addListener does not check for
     * duplicates, so a listener added twice is called twice.
     */
    private val mListeners: MutableList<PlaybarViewListener> = ArrayList()
    private lateinit var binding: PlaybarFragmentBinding

    /**
     * The presenters are read by the behaviors registered in init through lambdas, so these
     * lateinit fields must be injected in onViewCreated before a behavior uses them.
     */
    @Inject
    lateinit var mPresenter: IPresenter<IPlaybarView>
    @Inject
    lateinit var mConnectivityPlaybarPresenter: ConnectivityPlaybarPresenter
    @Inject
    lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject
    lateinit var playbarIntentResolver: PlaybarIntentResolver
    @Inject
    lateinit var accessibilityUtils: AccessibilityUtils

    @Inject
    lateinit var mSignInUserModel: ISignInUserModel

    /**
     * These three flags and mTitle feed updateTitle. mIsConnected starts true so the track title
     * can show before any connectivity report arrives.
     */
    private var mIsBuffering = false
    private var mTitle: CharSequence? = null
    private var mIsConnected = true
    private var mContainer: IPlaybarContainer? = null

    /**
     * Last playback action shown on the button, used to dispatch playback clicks
     */
    private var mPlaybackAction: StreamStatus.State? = null

    init {
        // Lambdas are passed instead of the fields themselves because the fields are still
        // uninitialised when the constructor runs.
        addBehavior(PresenterBehavior(this) { mPresenter })
        addBehavior(PresenterBehavior(this) { mConnectivityPlaybarPresenter })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is an int resource taken from the arguments. requireArguments throws if the
        // fragment was created without arguments.
        val themedInflater = ContextUtils.createThemedLayoutInflater(
                inflater.context,
                inflater,
                requireArguments().getInt(THEME_ARGUMENT_KEY))

        binding = PlaybarFragmentBinding.inflate(themedInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inject dependencies
        InjectorResolver.fromStreamIdentifier(mStreamIdentifier).inject(this)

        // The switcher builds its child image views through this factory, so the views handled in
        // setImageUrl are UniversalImageView instances.
        binding.albumSwitcher.setStyledFactory { context, style -> UniversalImageView(context, null, style) }

        // A TextView only scrolls a marquee while it is selected, so both labels are selected here
        // to allow long text to scroll.
        binding.subtitle.isSelected = true
        binding.title.isSelected = true

        accessibilityUtils.applyViewClickActionDescription(
                binding.skip,
                getString(R.string.accessibility_playbar_skip),
                getString(R.string.accessibility_playbar_skip_action_info))

        accessibilityUtils.applyViewClickActionDescription(
                binding.returnToLive,
                getString(R.string.accessibility_playbar_return_to_live_radio),
                getString(R.string.accessibility_playbar_return_to_live_action_info))

        binding.playbackLayout.setOnClickListener {
            onPlaybackClicked()
        }

        binding.playbar.setOnClickListener {
            onInfoClicked()
        }

        binding.skip.setOnClickListener {
            onSkipClicked()
        }

        binding.returnToLive.setOnClickListener {
            onReturnToLiveClicked()
        }
    }

    private fun onPlaybackClicked() {
        // The button shows the action a tap will perform, so PLAYING calls onPlayClicked, PAUSED
        // calls onPauseClicked and STOPPED calls onStopClicked. Any other state does nothing.
        when (mPlaybackAction) {
            StreamStatus.State.PLAYING -> {
                for (listener in mListeners) listener.onPlayClicked()
            }
            StreamStatus.State.PAUSED -> {
                for (listener in mListeners) listener.onPauseClicked()
            }
            StreamStatus.State.STOPPED -> {
                for (listener in mListeners) listener.onStopClicked()
            }
            else -> Unit
        }
    }

    private fun onInfoClicked() {
        for (listener in mListeners) listener.onPlaybarClicked()
    }

    private fun onSkipClicked() {
        // When the sign-in gate applies, the sign-in screen opens instead of skipping. A
        // successful result comes back in onActivityResult, which then runs the skip. With no host
        // activity the tap is dropped.
        if (mSignInUserModel.shouldShowSignInGate()) {
            activity?.let {
                startActivityForResult(Intent(it, SignInActivity::class.java)
                        .putExtra(
                                "ORIGIN_SCREEN_KEY",
                                SignInGateOrigin.MY_RADIO.screen),
                        SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE)
            }
        } else {
            for (listener in mListeners) listener.onSkipClicked()
        }
    }

    private fun onReturnToLiveClicked() {
        for (listener in mListeners) listener.onReturnToLiveClicked()
    }

    override fun setBuffering(isBuffering: Boolean) {
        if (isBuffering) {
            binding.bufferIndicator.animateShow()
        } else {
            binding.bufferIndicator.animateHide()
        }
        // The buffer indicator animates first, then updateTitle swaps the title text for the
        // buffering message or restores it.
        mIsBuffering = isBuffering
        updateTitle()
    }

    override fun setTitle(title: String, artist: String) {
        // Builds a bold title, then a bold delimiter and the artist in normal weight. For example,
        // ("Song", "Band") gives "Song • Band", while ("Song", "") gives just "Song". The result
        // is stored so buffering and connectivity changes can restore it later.
        mTitle = StringUtils.SpannableStringBuilderCompat()
                .append(title, StyleSpan(Typeface.BOLD), 0)
                .let { if (!artist.isNullOrEmpty()) it.append(TITLE_ARTIST_DELIMITTER, StyleSpan(Typeface.BOLD), 0).append(artist, StyleSpan(Typeface.NORMAL), 0) else it }
        updateTitle()
    }

    override fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    override fun setSubtitle(subtitle: SpannableString) {
        binding.subtitle.setText(subtitle, TextView.BufferType.SPANNABLE)
    }

    override fun setImageUrl(imageUrl: IImageUrl) {
        // The image URL is requested for the width the image view has at the moment of the call.
        binding.albumSwitcher.apply { image: UniversalImageView ->
            image.setUrl(imageUrl.getImageUrl(image.width))
        }
    }

    override fun setPlaybackAction(action: StreamStatus.State) {
        // Kept so that onPlaybackClicked sends the matching listener callback.
        mPlaybackAction = action
        binding.playbackButton.setAction(action)
    }

    override fun setProgressInfo(duration: Int, liveProgress: Int, userProgress: Int) {
        // Duration sets the scale, the user position is the main progress and the live position is
        // the secondary progress. For example, values of 3600, 3500 and 3000 show the listener 500
        // units behind live.
        binding.seekBar.apply {
            max = duration
            progress = userProgress
            secondaryProgress = liveProgress
        }
    }

    override fun setConnectivity(isConnected: Boolean) {
        mIsConnected = isConnected
        updateTitle()
    }

    override fun getDefaultStationName(): String {
        return getString(R.string.playbar_my_radio)
    }

    override fun showMyRadioCompliance(brandData: BrandData) {
        MyRadioComplianceDialog.show(activity, brandData)
    }

    override fun showObitModeMessage(brandTitle: String) {
        binding.albumSwitcher.showSnackbarError(getString(R.string.obit_mode_message, brandTitle))
    }

    override fun openSignIn(runnable: Runnable) {
        val activity = activity
        // The sign-in flow runs only when the host is a PlaybarActivity. Otherwise the runnable is
        // never invoked.
        if (activity is PlaybarActivity) {
            activity.signInBehavior.signInIfRequired(activity, SignInGateOrigin.PLAYLISTS.screen, runnable::run)
        }
    }

    override fun showStreamError() {
        activity?.showSnackbarError(R.string.stream_error_toast, R.id.content_coordinator)
    }

    override fun setContainer(container: IPlaybarContainer?) {
        mContainer = container
    }

    override fun getContainer(): IPlaybarContainer? {
        return mContainer
    }

    override fun setSkipVisibility(isVisible: Boolean) {
        binding.skip.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSkipEnabled(isEnabled: Boolean) {
        binding.skip.isEnabled = isEnabled
        // A disabled skip button stays visible but is hidden from accessibility services.
        binding.skip.importantForAccessibility = if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun setReturnToLiveEnabled(isEnabled: Boolean) {
        // Unlike skip, return-to-live is shown or removed from the layout entirely, not just
        // disabled.
        binding.returnToLive.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.returnToLive.importantForAccessibility = if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun addListener(listener: PlaybarViewListener) {
        mListeners.add(listener)
    }

    override fun removeListener(listener: PlaybarViewListener) {
        mListeners.remove(listener)
    }

    private fun setTitle(title: CharSequence?) {
        binding.title.apply {
            // Marquee settings are applied again on every title change, and the repeat limit of
            // Int.MAX_VALUE keeps the text scrolling.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = Int.MAX_VALUE
        }

        binding.title.setText(title, TextView.BufferType.SPANNABLE)

        // The playbar content description is kept in step with whatever text the title now shows.
        setPlaybarAccessibilityDescription(title)
    }

    private fun updateTitle() {
        // getString needs an attached fragment, so nothing is updated before the fragment is
        // added. The next state change after it is added will refresh the title.
        if (!isAdded) {
            return
        }
        // Priority order is disconnected, then buffering, then the stored title. For example, a
        // fragment that is both buffering and offline shows the network error. With no title
        // stored yet, an empty string is shown.
        if (!mIsConnected) {
            setTitle(getString(R.string.error_network_title))
            return
        }

        var title = mTitle
        if (mIsBuffering) {
            title = getString(R.string.buffering_audio)
        }
        setTitle(title ?: "")
    }

    private fun setPlaybarAccessibilityDescription(title: CharSequence?) {
        try {
            // The playbar is exposed to accessibility services only while a real title is showing,
            // meaning not while buffering or offline.
            val accessibilityEnable = (title != null) && !mIsBuffering && mIsConnected
            // requireView throws IllegalStateException when the view is gone, which the catch
            // below turns into a log entry.
            val playbarView = requireView().findViewById<ViewGroup>(R.id.playbar)
            val accessibilityFormat = playbarView.context.getString(R.string.accessibility_playbar_description)
            playbarView.importantForAccessibility = if (accessibilityEnable)
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            else
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            playbarView.contentDescription = String.format(accessibilityFormat, title)
        } catch (error: IllegalStateException) {
            // View may not exist.  ignore
            LOG.e("Cannot find play bar view")
        }
    }

    override fun openExpandedPlaybar() {
        // Only these six stream types open the expanded playbar, and taps for any other type are
        // ignored.
        if (ArrayUtils.contains(arrayOf(
                    StreamType.LIVE,
                    StreamType.LIVE_RESTART,
                    StreamType.MYRADIO,
                    StreamType.CATCH_UP,
                    StreamType.PLAYLIST,
                    StreamType.PODCAST),
                mStreamIdentifier.streamType)) {
            // Request code 25991 is matched in onActivityResult to spot the expanded playbar
            // closing.
            this.startActivityForResult(this.playbarIntentResolver.fromStreamIdentifier(mStreamIdentifier), 25991)
        }
    }

    /**
     * Read once from the arguments on first access. The cast throws if the argument is missing or
     * is not a StreamIdentifier.
     */
    private val mStreamIdentifier: StreamIdentifier<*> by lazy { requireArguments().getSerializable(STREAM_ID_ARGUMENT_KEY) as StreamIdentifier<*> }
    override fun getStreamIdentifier(): StreamIdentifier<*> {
        return mStreamIdentifier
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the expanded playbar closes with the showConsent extra set, the compliance dialog
        // opens for the stream's brand. The code then falls through to the checks below.
        if (requestCode == 25991 && resultCode == ExpandedPlaybarActivity.CLOSED_RESULT_CODE) {
            if (data?.getBooleanExtra("showConsent", false) == true) {
                MyRadioComplianceDialog.show(activity, BrandStreamIdentifier.getBrand(getStreamIdentifier()))
            }
        }

        // A successful sign-in started from the skip gate replays the skip to every listener. The
        // result is consumed here, and every other result goes on to super.
        if (requestCode == SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE && resultCode == SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) {
            mListeners.forEach {
                it.onSkipClicked()
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val LOG = Logger.FACTORY.create(PlaybarFragment::class.java)
        /**
         * Both keys must be present in the fragment arguments: the stream id as a serializable
         * StreamIdentifier and the theme as an int resource.
         */
        const val STREAM_ID_ARGUMENT_KEY = "streamId"
        const val THEME_ARGUMENT_KEY = "brand"
        private const val TITLE_ARTIST_DELIMITTER = " • "
    }
}
