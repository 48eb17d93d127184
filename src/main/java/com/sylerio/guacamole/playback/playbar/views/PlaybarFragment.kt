package com.sylerio.guacamole.playback.playbar.views

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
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
import com.global.guacamole.mvp.IView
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
import com.global.guacamole.types.Logger
import com.global.myradio.views.MyRadioComplianceDialog
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.ui_components.snackbar.showSnackbarError
import com.global.ui_components.text.AutoscrollTextView
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.SignInActivity
import com.google.android.gms.common.util.ArrayUtils
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.PlaybarFragmentBinding
import com.sylerio.guacamole.injection.InjectorResolver
import com.sylerio.guacamole.utils.data.StringUtils
import javax.inject.Inject

class PlaybarFragment : BehaviorFragment(), IPlaybarView, IConnectivityView {

    companion object {
        @JvmField
        val STREAM_ID_ARGUMENT_KEY = "streamId"
        @JvmField
        val THEME_ARGUMENT_KEY = "brand"

        private val LOG: Logger = Logger.FACTORY.create(PlaybarFragment::class.java)

        private val TITLE_ARTIST_DELIMITTER = " - "
    }

    private lateinit var binding: PlaybarFragmentBinding

    private val mListeners = mutableListOf<PlaybarViewListener>()

    @Inject
    lateinit var mPresenter: IPresenter<IPlaybarView>

    @Inject
    lateinit var mConnectivityPlaybarPresenter: ConnectivityPlaybarPresenter

    @Inject
    lateinit var accessibilityUtils: AccessibilityUtils
    @Inject
    lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject
    lateinit var mSignInUserModel: ISignInUserModel
    @Inject
    lateinit var playbarIntentResolver: PlaybarIntentResolver

    private var mPlaybackAction: StreamStatus.State? = null
    private var mContainer: IPlaybarContainer? = null

    private var mTitle: CharSequence? = null
    private var mIsBuffering = false
    private var mIsConnected = true

    /**
     * Read on first use, so the arguments must hold a serializable StreamIdentifier under
     * STREAM_ID_ARGUMENT_KEY before any caller asks for it; after that the cached value is
     * returned.
     */
    private val mStreamIdentifier: StreamIdentifier<*> by lazy {
        requireArguments().getSerializable(STREAM_ID_ARGUMENT_KEY) as StreamIdentifier<*>
    }

    /**
     * The lambdas defer reading the lateinit presenters, which are only injected in onViewCreated.
     */
    init {
        addBehavior(PresenterBehavior(this) { mPresenter })
        addBehavior(PresenterBehavior(this) { mConnectivityPlaybarPresenter as IPresenter<IView> })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The brand theme wraps the inflater so every playbar view picks up that brand's styling.
        val themeResId = requireArguments().getInt(THEME_ARGUMENT_KEY)
        val themedLayoutInflater = ContextUtils.createThemedLayoutInflater(inflater.context, inflater, themeResId)
        binding = PlaybarFragmentBinding.inflate(themedLayoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before the binding block below, which already uses
        // accessibilityUtils. The injector is chosen per stream, so the stream argument is needed
        // here.
        InjectorResolver.fromStreamIdentifier(mStreamIdentifier).inject(this)

        binding.apply {
            albumSwitcher.setStyledFactory { context, theme ->
                UniversalImageView(context, null, theme)
            }

            title.setStyledFactory { context, theme ->
                AutoscrollTextView(requireContext(), null, theme)
            }

            accessibilityUtils.applyViewClickActionDescription(skip,
                    getString(R.string.accessibility_playbar_skip),
                    getString(R.string.accessibility_playbar_skip_action_info))

            accessibilityUtils.applyViewClickActionDescription(returnToLive,
                    getString(R.string.accessibility_playbar_return_to_live_radio),
                    getString(R.string.accessibility_playbar_return_to_live_action_info))

            playbackLayout.setOnClickListener { onPlaybackClicked() }
            playbar.setOnClickListener { onInfoClicked() }
            skip.setOnClickListener { onSkipClicked() }
            returnToLive.setOnClickListener { onReturnToLiveClicked() }
        }
    }

    private fun onPlaybackClicked() {
        // Each state maps to its own listener call. A null action, before the presenter sets one,
        // or any other state sends nothing.
        when (mPlaybackAction) {
            StreamStatus.State.PLAYING -> {
                mListeners.forEach { it.onPlayClicked() }
            }
            StreamStatus.State.PAUSED -> {
                mListeners.forEach { it.onPauseClicked() }
            }
            StreamStatus.State.STOPPED -> {
                mListeners.forEach { it.onStopClicked() }
            }
            else -> {}
        }
    }

    private fun onInfoClicked() {
        mListeners.forEach { it.onPlaybarClicked() }
    }

    private fun onSkipClicked() {
        // When the gate is shown, the skip is not lost. A result of 64881 for request 64883
        // forwards it in onActivityResult.
        if (mSignInUserModel.shouldShowSignInGate()) {
            activity?.let {
                // Sign-in gate request code, handled in onActivityResult
                startActivityForResult(Intent(it,
                        SignInActivity::class.java)
                        .putExtra("ORIGIN_SCREEN_KEY", SignInGateOrigin.MY_RADIO.screen),
                        SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE)
            }
        } else {
            mListeners.forEach { it.onSkipClicked() }
        }
    }

    private fun onReturnToLiveClicked() {
        mListeners.forEach { it.onReturnToLiveClicked() }
    }

    override fun setBuffering(isBuffering: Boolean) {
        if (isBuffering) {
            binding.bufferIndicator.animateShow()
        } else {
            binding.bufferIndicator.animateHide()
        }

        mIsBuffering = isBuffering
        updateTitle()
    }

    override fun setTitle(title: String, artist: String) {

        val spannableTitle = StringUtils.SpannableStringBuilderCompat()
                .append(title, StyleSpan(Typeface.BOLD), 0)

        // With an empty artist no delimiter is added. For example, "Song" and "Band" give "Song -
        // Band", with "Song - " bold.
        if (artist.isNotEmpty()) {
            spannableTitle.append(TITLE_ARTIST_DELIMITTER, StyleSpan(Typeface.BOLD), 0)
                    .append(artist, StyleSpan(Typeface.NORMAL), 0)
        }

        mTitle = spannableTitle
        updateTitle()
    }

    override fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    override fun setImageUrl(imageUrl: IImageUrl) {
        binding.albumSwitcher.apply { image: UniversalImageView ->
            image.url = imageUrl
        }
    }

    override fun setPlaybackAction(action: StreamStatus.State) {
        mPlaybackAction = action
        binding.playbackButton.setAction(action)
    }

    override fun setProgressInfo(duration: Int, liveProgress: Int, userProgress: Int) {
        binding.seekBar.apply {
            // Max is set before progress, since SeekBar clamps progress to the current max. With
            // an old max of 100, a progress of 250 would become 100.
            max = duration
            progress = userProgress
            secondaryProgress = liveProgress
        }
    }

    override fun setConnectivity(isConnected: Boolean) {
        mIsConnected = isConnected
        updateTitle()
    }

    override fun getDefaultStationName(): String =
            getString(R.string.playbar_my_radio)

    override fun showMyRadioCompliance(brandData: BrandData) {
        MyRadioComplianceDialog.show(activity, brandData)
    }

    override fun showObitModeMessage(brandTitle: String) {
        binding.albumSwitcher.showSnackbarError(getString(R.string.obit_mode_message, brandTitle))
    }

    /**
     * The runnable only runs through a PlaybarActivity's sign-in behavior. Under any other host
     * nothing happens.
     */
    override fun openSignIn(runnable: Runnable) {
        val activity = activity
        if (activity is PlaybarActivity) {
            activity.signInBehavior.signIn(activity, SignInGateOrigin.PLAYLISTS.screen, runnable)
        }

    }

    override fun showStreamError() {
        activity?.let {
            it.showSnackbarError(R.string.stream_error_toast, R.id.content_coordinator)
        }
    }

    fun setContainer(container: IPlaybarContainer?) {
        mContainer = container
    }

    override fun getContainer(): IPlaybarContainer? =
            mContainer

    override fun setSkipVisibility(isVisible: Boolean) {
        binding.skip.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSkipEnabled(isEnabled: Boolean) {
        binding.skip.apply {
            // A disabled skip stays visible but is hidden from accessibility services.
            setEnabled(isEnabled)
            importantForAccessibility = if(isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun setReturnToLiveEnabled(isEnabled: Boolean) {
        binding.returnToLive.apply {
            // Unlike skip, return-to-live is hidden entirely when disabled.
            visibility = if (isEnabled) View.VISIBLE else View.GONE
            importantForAccessibility = if(isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Duplicates are allowed, so adding a listener twice delivers each event twice.
     */
    override fun addListener(listener: PlaybarViewListener) {
        mListeners.add(listener)
    }

    override fun removeListener(listener: PlaybarViewListener) {
        mListeners.remove(listener)
    }

    private fun setTitle(title: CharSequence) {

        binding.title.apply { textView: TextView ->
            textView.text = title
        }

        setPlaybarAccessibilityDescription(title)
    }

    private fun updateTitle() {
        // Buffering and connectivity callbacks can arrive while the fragment is detached, when
        // getString and the binding are not usable.
        if (!isAdded) {
            return
        }

        // Priority is disconnected, then buffering, then the track title. A missing title shows as
        // empty text.
        if (!mIsConnected) {
            setTitle(getString(R.string.error_network_title) as CharSequence)
            return
        }

        val title = if (mIsBuffering) {
            getString(R.string.buffering_audio)
        } else {
            mTitle ?: ""
        }

        setTitle(title as CharSequence)
    }

    private fun setPlaybarAccessibilityDescription(title: CharSequence?) {
        try {
            // The playbar only reads as a described control while it shows the track title, not
            // the buffering or network error text.
            val shouldEnable = title != null && !mIsBuffering && mIsConnected
            // requireView throws IllegalStateException when there is no view, which is caught
            // below.
            val playbarParent = requireView().findViewById(R.id.playbar) as ViewGroup
            val accessibilityDescription = playbarParent.context
                    .getString(R.string.accessibility_playbar_description)
            playbarParent.importantForAccessibility =
                    if ( shouldEnable ) View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            playbarParent.contentDescription = String.format(accessibilityDescription, title)
        } catch (ignore: IllegalStateException) {
            LOG.e("Cannot find play bar view")
        }
    }

    override fun openExpandedPlaybar() {
        val streamIdentifier = mStreamIdentifier
        // Other stream types do not open the expanded playbar.
        if (ArrayUtils.contains(arrayOf(StreamType.LIVE, StreamType.LIVE_RESTART,
                        StreamType.MYRADIO, StreamType.CATCH_UP, StreamType.PLAYLIST, StreamType.PODCAST),
                        streamIdentifier.streamType)) {
            // Expanded playbar request code, handled in onActivityResult
            startActivityForResult(playbarIntentResolver.fromStreamIdentifier(streamIdentifier),
                    25991)
        }
    }

    override fun getStreamIdentifier(): StreamIdentifier<*> =
            mStreamIdentifier

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing showConsent extra counts as false, so the dialog needs both the result code
        // and the extra.
        if (requestCode == 25991 &&
                resultCode == ExpandedPlaybarActivity.CLOSED_RESULT_CODE &&
                data != null && data.getBooleanExtra("showConsent", false)) {

            MyRadioComplianceDialog.show(activity, BrandStreamIdentifier.getBrand(getStreamIdentifier()))
        }

        // Only the signed-in result of the skip gate is consumed here. Everything else, including
        // the expanded playbar result above, still reaches super.
        if (requestCode == SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE &&
                resultCode == SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) {
            mListeners.forEach { it.onSkipClicked() }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
