/*
 * Shows a Compose playbar for one stream and acts as the playbar view that a presenter drives. The
 * presenter calls the setters, which turn each update into a PlaybarIntent for
 * RedesignedPlaybarViewModel. The view model's uiState is then rendered by PlaybarContent. Clicks
 * go the other way: four intents are handled here and sent out to the registered
 * PlaybarViewListeners, and all others go back to the view model. Sign-in and the expanded playbar
 * are opened for a result, and onActivityResult finishes those flows.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.PlaybarActivity
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.design_system.theme.DesignSystemTheme
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.IConnectivityView
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.myradio.views.MyRadioComplianceDialog
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.ui_components.snackbar.showSnackbarError
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.SignInActivity
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorResolver
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarIntent
import com.sylerio.guacamole.playback.playbar.presenters.RedesignedPlaybarViewModel
import java8.lang.Iterables
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

/**
 * Needs STREAM_ID_ARGUMENT_KEY in its arguments. The injected fields can only be used once
 * onViewCreated has run.
 */
class RedesignPlaybarFragment : BehaviorFragment(), IPlaybarView, IConnectivityView {

    /**
     * The lambda reads externalPresenter only when the behavior calls it. At construction the
     * lateinit field is not yet injected, so reading it then would throw.
     */
    init {
        addBehavior(PresenterBehavior(this) { externalPresenter })
    }

    /**
     * Comes from the Koin scope on first use. SYNCHRONIZED means that even with racing threads
     * every caller gets the same instance.
     */
    internal val viewModel: RedesignedPlaybarViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Read on first use. Throws if the fragment has no arguments, or if the key is missing or
     * holds another type.
     */
    private val mStreamIdentifier: StreamIdentifier<*> by lazy {
        requireArguments().getSerializable(STREAM_ID_ARGUMENT_KEY) as StreamIdentifier<*>
    }

    @Inject
    lateinit var externalPresenter: IPresenter<IPlaybarView>

    @Inject
    lateinit var playbarIntentResolver: PlaybarIntentResolver

    @Inject
    lateinit var mSignInUserModel: ISignInUserModel

    @Inject
    lateinit var featuresConfigModel: IFeaturesConfigModel


    /**
     * Each click handler loops over this live list. A listener that adds or removes listeners
     * while a click is being handled would change the list during iteration. Duplicates are kept
     * and each copy is notified.
     */
    private val mListeners = mutableListOf<PlaybarViewListener>()
    private var mContainer: IPlaybarContainer? = null


    /**
     * The content recomposes from uiState, which is collected only while the view lifecycle is at
     * least STARTED.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val screenState by viewModel.uiState.collectAsStateWithLifecycle()

                DesignSystemTheme {
                    PlaybarContent(
                        screenState = screenState,
                        onScreenEvent = {
                            when(it) {
                                is PlaybarIntent.OnPlaybarClicked -> onPlaybarClicked()
                                is PlaybarIntent.OnSkipClicked -> onSkipClicked()
                                is PlaybarIntent.OnPlaybackClicked -> onPlaybackClicked(it.state)
                                is PlaybarIntent.OnBackToLiveClicked -> onBackToLiveClicked()
                                else -> viewModel.sendIntent(it)
                            }
                        }
                    )
                }
            }
        }

    /**
     * Injection runs after the view exists. No injected field is touched before a user click or a
     * presenter call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InjectorResolver.fromStreamIdentifier(mStreamIdentifier).inject(this)
    }

    private fun onPlaybarClicked() {
        for (listener: PlaybarViewListener in mListeners) {
            listener.onPlaybarClicked()
        }
    }

    /**
     * With the sign-in gate up, the skip is put off. It is replayed to listeners in
     * onActivityResult only if sign-in succeeds.
     */
    private fun onSkipClicked() {
        if (!mSignInUserModel.shouldShowSignInGate()) {
            for (listener: PlaybarViewListener in mListeners) {
                listener.onSkipClicked()
            }
        } else {
            activity?.let {
                // Sign-in request; the result is handled in onActivityResult
                startActivityForResult(
                    Intent(it, SignInActivity::class.java)
                        .putExtra("ORIGIN_SCREEN_KEY", SignInGateOrigin.MY_RADIO.screen),
                    SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE
                )
            }
        }
    }

    /**
     * The state given by PlaybarContent chooses the callback. For example, PLAYING calls
     * onPlayClicked on every listener. Any other state is ignored.
     */
    private fun onPlaybackClicked(state: StreamStatus.State) {
        when (state) {
            StreamStatus.State.PLAYING -> {
                for (listener: PlaybarViewListener in mListeners) {
                    listener.onPlayClicked()
                }
            }
            StreamStatus.State.PAUSED -> {
                for (listener: PlaybarViewListener in mListeners) {
                    listener.onPauseClicked()
                }
            }
            StreamStatus.State.STOPPED -> {
                for (listener: PlaybarViewListener in mListeners) {
                    listener.onStopClicked()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hides the back-to-live control through the view model before listeners react. A later
     * setReturnToLiveEnabled(true) can show it again.
     */
    private fun onBackToLiveClicked() {
        viewModel.sendIntent(PlaybarIntent.OnBackToLiveVisibilityChanged(isVisible = false))
        for (listener: PlaybarViewListener in mListeners) {
            listener.onReturnToLiveClicked()
        }
    }

    override fun setBuffering(isBuffering: Boolean) {
        viewModel.sendIntent(PlaybarIntent.OnLoadingStateChanged(isLoading = isBuffering))
    }

    override fun setTitle(title: String, artist: String) {
        viewModel.sendIntent(PlaybarIntent.OnTitleUpdated(title = title, artist = artist))
    }

    override fun setSubtitle(subtitle: String) {
        viewModel.sendIntent(PlaybarIntent.OnSubtitleUpdated(subtitle = subtitle))
    }

    /**
     * toString drops all spans, so only the plain text reaches the view model.
     */
    override fun setSubtitle(subtitle: SpannableString) {
        viewModel.sendIntent(PlaybarIntent.OnSubtitleUpdated(subtitle = subtitle.toString()))
    }

    override fun setImageUrl(imageUrl: IImageUrl) {
        viewModel.sendIntent(PlaybarIntent.OnArtistImageUpdated(imageUrl = imageUrl))
    }

    override fun setPlaybackAction(action: StreamStatus.State) {
        viewModel.sendIntent(PlaybarIntent.OnPlaybackButtonStateChanged(state = action))
    }

    /**
     * The three values go through unchanged, in the order duration, liveProgress, userProgress.
     */
    override fun setProgressInfo(duration: Int, liveProgress: Int, userProgress: Int) {
        viewModel.sendIntent(PlaybarIntent.OnProgressUpdated(duration, liveProgress, userProgress))
    }

    override fun setConnectivity(isConnected: Boolean) {
        viewModel.sendIntent(PlaybarIntent.OnInternetConnectionStateChanged(isConnected = isConnected))
    }

    override fun getDefaultStationName(): String {
        return getString(R.string.playbar_my_radio)
    }

    /**
     * Passes the current activity as is, so it may be null if the fragment is detached.
     */
    override fun showMyRadioCompliance(brandData: BrandData) {
        val activity = activity
        MyRadioComplianceDialog.show(activity, brandData)
    }

    /**
     * The obit message goes through the view model's error intent rather than a snackbar.
     */
    override fun showObitModeMessage(brandTitle: String) {
        val message = getString(R.string.obit_mode_message, brandTitle)
        viewModel.sendIntent(PlaybarIntent.OnErrorHappens(message = message))
    }

    /**
     * Works only when the host is a PlaybarActivity. Otherwise, or when detached, the runnable
     * never runs.
     */
    override fun openSignIn(runnable: Runnable) {
        activity.let {
            if (it is PlaybarActivity) {
                it.signInBehavior.signInIfRequired(
                    it, SignInGateOrigin.PLAYLISTS.screen,
                    runnable::run
                )
            }
        }
    }

    /**
     * The snackbar is anchored to R.id.content_coordinator in the host activity. If detached,
     * nothing is shown.
     */
    override fun showStreamError() {
        activity?.let {
            showSnackbarError(
                it,
                R.string.stream_error_toast,
                R.id.content_coordinator
            )
        }
    }

    /**
     * Only kept here so getContainer can return it. Null clears it.
     */
    override fun setContainer(container: IPlaybarContainer?) {
        mContainer = container
    }

    override fun getContainer(): IPlaybarContainer? {
        return mContainer
    }

    override fun setSkipVisibility(isVisible: Boolean) {
        viewModel.sendIntent(PlaybarIntent.OnSkipVisibilityChanged(isVisible = isVisible))
    }

    override fun setSkipEnabled(isEnabled: Boolean) {
        viewModel.sendIntent(PlaybarIntent.OnSkipEnabledChanged(isEnabled = isEnabled))
    }

    /**
     * Being enabled is shown as being visible: true shows the back-to-live control and false hides
     * it.
     */
    override fun setReturnToLiveEnabled(isEnabled: Boolean) {
        viewModel.sendIntent(PlaybarIntent.OnBackToLiveVisibilityChanged(isVisible = isEnabled))
    }

    override fun addListener(listener: PlaybarViewListener) {
        mListeners.add(listener)
    }

    /**
     * Removes one matching entry, so a listener added twice stays registered once.
     */
    override fun removeListener(listener: PlaybarViewListener) {
        mListeners.remove(listener)
    }

    /**
     * Opens the expanded playbar only for the six listed stream types. Any other type does
     * nothing. 25991 must match the check in onActivityResult.
     */
    override fun openExpandedPlaybar() {
        when (mStreamIdentifier.streamType) {
            StreamType.LIVE,
            StreamType.LIVE_RESTART,
            StreamType.MYRADIO,
            StreamType.CATCH_UP,
            StreamType.PLAYLIST,
            StreamType.PODCAST -> {
                // Expanded playbar request; may come back asking to show the compliance dialog
                startActivityForResult(
                    playbarIntentResolver.fromStreamIdentifier(mStreamIdentifier),
                    25991,
                )
            }
            else -> {}
        }
    }

    override fun getStreamIdentifier(): StreamIdentifier<*> {
        return mStreamIdentifier
    }

    /**
     * The two checks are separate. A request 25991 result, with or without the dialog, still
     * reaches the else branch and super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The dialog shows only when all three hold. A missing extra or null data counts as false.
        if (requestCode == 25991
            && resultCode == ExpandedPlaybarActivity.CLOSED_RESULT_CODE
            && data?.getBooleanExtra("showConsent", false) == true
        ) {
            val activity = activity
            // The brand is taken from this fragment's own stream identifier, not from the returned
            // intent.
            val brand: BrandData = BrandStreamIdentifier.getBrand(getStreamIdentifier())
            MyRadioComplianceDialog.show(activity, brand)
        }
        // A successful sign-in replays the skip that onSkipClicked put off. It notifies the
        // listeners directly, without checking the sign-in gate again.
        if (requestCode == SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE && resultCode == SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) {
            Iterables.forEach(mListeners) { x: PlaybarViewListener -> x.onSkipClicked() }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Argument key for the Serializable StreamIdentifier read by mStreamIdentifier.
         */
        const val STREAM_ID_ARGUMENT_KEY = "streamId"
    }
}
