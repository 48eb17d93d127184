/*
 * Shows the player for the stream identifier carried in the intent as an MVI view. Taps and slider
 * moves are pushed as intents into a subject the presenter reads, and the presenter calls render
 * with each new state. render keeps that state, so later taps read the action type, live-restart
 * flag, playback speed and share data from the most recently rendered state. A closing state sets
 * a result and finishes; otherwise the views follow the state's metadata, controls and seek info.
 */
package com.global.playbar.expanded

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.corecontracts.share.IShareContent
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.R
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.databinding.ActivityExpandedPlaybarBinding
import com.global.playbar.playback.SeekInfo
import com.global.settings.sleep.SleepNotificationHelper
import com.global.user.views.signin.SignInActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The full "now playing" player of the stream named in the intent.
 */
class ExpandedPlaybarActivity : BehaviorActivity(), MviView<ExpandedPlaybarIntent, ExpandedPlaybarState> {

    /**
     * Read on first use; the cast fails if the extra is absent or is not a StreamIdentifier.
     */
    private val streamIdentifier by lazy {
        intent.getSerializableExtra(PlaybarIntentResolver.STREAM_ID_ARGUMENT_KEY) as StreamIdentifier<*>
    }
    private val presenter by inject<ExpandedPlaybarPresenter> { parametersOf(streamIdentifier) }
    /**
     * A PublishSubject replays nothing, so intents sent before the presenter subscribes are lost.
     */
    private val intentSubject = PublishSubject.create<ExpandedPlaybarIntent>()
    override val intentObservable: Observable<ExpandedPlaybarIntent> get() = intentSubject

    private lateinit var binding: ActivityExpandedPlaybarBinding
    /**
     * Taps made before the first render read the defaults of EMPTY_STATE.
     */
    private var state = ExpandedPlaybarState.EMPTY_STATE

    init {
        // The presenter is asked for once the intent is there: its parameter is the intent's stream.
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // render reads binding, which is only assigned here.
        binding = ActivityExpandedPlaybarBinding.inflate(layoutInflater).apply { setContentView(root) }
        with(binding) {
            collapse.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.CollapseButtonClicked) }
            // Carries the slider position in milliseconds, since renderSeekInfo sets progress from
            // userProgressMillis.
            playButton.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.PlayClicked(seekBar.progress)) }
            seekForward.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.SeekForwardClicked) }
            // Seeking back carries the slider position; seeking forward carries none.
            seekBack.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.SeekBackwardClicked(seekBar.progress)) }
            skipTrack.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.SkipTrackClicked) }
            hdAudio.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.HDButtonClicked) }
            sleepTimer.setOnClickListener {
                intentSubject.onNext(ExpandedPlaybarIntent.SleepTimerClicked)
                // The picker is opened here directly, right after the intent is sent, not through
                // a state change.
                get<SleepNotificationHelper>().showSleepTimerPicker(this@ExpandedPlaybarActivity)
            }
            playbarActionButton.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.ActionButtonClicked(state.actionType)) }
            // Carries whether the last rendered state was in live restart, so the handler can
            // choose between returning to live and restarting the show.
            previousStart.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.LiveRestartClicked(state.isInLiveRestart)) }
            nextLive.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.BackToLiveClicked) }
            CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton)
            castButton.setOnClickListener { intentSubject.onNext(ExpandedPlaybarIntent.CastButtonClicked(castButton.isCastable)) }
            playbackSpeedButton.setOnClickListener {
                // Sends the speed after the current one, for example 1.5 becomes 2.
                intentSubject.onNext(ExpandedPlaybarIntent.PlaybackSpeedSelected(nextSpeed(state.playbackSpeed)))
            }
            shareButton.setOnClickListener {
                // IShareContent is resolved on every tap and given a function returning this
                // activity; it shares the last rendered share data.
                get<IShareContent> { parametersOf({ this@ExpandedPlaybarActivity }) }.shareContent(state.playbarMetadata.shareData, null, null)
            }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags are sent, so progress set by renderSeekInfo does not send
                    // intents back.
                    if (fromUser) intentSubject.onNext(ExpandedPlaybarIntent.SliderChanged(progress))
                }

                override fun onStartTrackingTouch(bar: SeekBar) = Unit

                override fun onStopTrackingTouch(bar: SeekBar) {
                    // Sent when the drag ends, with the final position.
                    intentSubject.onNext(ExpandedPlaybarIntent.SliderComplete(bar.progress))
                }
            })
        }
    }

    override fun render(state: ExpandedPlaybarState) {
        this.state = state
        // Checked first and returns, so a closing state updates no views.
        if (state.shouldCloseScreen) {
            // The caller receives the state's skip-consent flag under SHOW_MY_RADIO_CONSENT_KEY.
            setResult(CLOSED_RESULT_CODE, Intent().putExtra(PlaybarIntentResolver.SHOW_MY_RADIO_CONSENT_KEY, state.showSkipConsent))
            finish()
            return
        }
        if (state.showSignInGate) {
            // The gate-opened intent is sent before SignInActivity starts, with MY_RADIO as its
            // origin.
            intentSubject.onNext(ExpandedPlaybarIntent.SignInGateOpened)
            startActivityForResult(
                Intent(this, SignInActivity::class.java).putExtra("ORIGIN_SCREEN_KEY", SignInGateOrigin.MY_RADIO.screen),
                SignInActivity.MY_RADIO_SIGN_IN_REQUEST_CODE
            )
        }
        with(binding) {
            val metadata = state.playbarMetadata
            playbarHeader.text = metadata.header
            playbarTitle.text = metadata.title
            playbarSubtitle1.text = metadata.subtitle
            playbarSubtitle2.text = metadata.subtitle2
            viewExpandedPlaybarHero.nowPlayingTitle.text = metadata.nowPlayingData.title
            viewExpandedPlaybarHero.nowPlayingSubtitle.text = metadata.nowPlayingData.subtitle
            // Uses the image URL for index 0 of the now-playing background.
            viewExpandedPlaybarHero.nowPlayingBackground.setUrl(metadata.nowPlayingData.background.getImageUrl(0))
            playButton.setState(state.playingState, state.canPause)
            skipTrack.visible(state.canSkipTrack)
            sleepTimer.isActivated = state.sleepTimerActive
            // HD maps as follows: GONE hides it, ACTIVE and ACTIVE_DISABLED show it activated, and
            // only ACTIVE and INACTIVE are enabled, so INACTIVE_DISABLED is shown, not activated
            // and disabled.
            hdAudio.visible(state.hdButtonState != HDButtonState.GONE)
            hdAudio.isActivated = state.hdButtonState == HDButtonState.ACTIVE || state.hdButtonState == HDButtonState.ACTIVE_DISABLED
            hdAudio.isEnabled = state.hdButtonState == HDButtonState.ACTIVE || state.hdButtonState == HDButtonState.INACTIVE
            castButton.setCastState(state.castState)
            shareButton.visible(state.shouldShowShareContent)
            // At most one of the start-over and back-to-live buttons shows, since one needs
            // isInLiveRestart false and the other true.
            previousStart.visible(state.canRestartLive && !state.isInLiveRestart)
            previousStart.isEnabled = state.shouldEnableLiveRestart
            nextLive.visible(state.isInLiveRestart)
            playbackSpeedButton.visible(state.isChangePlaybackSpeedEnabled)
            playbackSpeedButton.text = getString(R.string.expanded_playbar_playback_speed, state.playbackSpeed)
            // NONE hides the button and gives it empty text.
            playbarActionButton.visible(state.actionType != PlaybarActionType.NONE)
            playbarActionButton.text = when (state.actionType) {
                PlaybarActionType.SKIP -> getString(R.string.audio_action_skip)
                PlaybarActionType.BACK_TO_LIVE -> getString(R.string.accessibility_playbar_return_to_live_radio)
                PlaybarActionType.NONE -> ""
            }
            renderLabel(state.statusLabelState)
            renderSeekInfo(state.seekInfo)
        }
    }

    private fun ActivityExpandedPlaybarBinding.renderLabel(label: ExpandedPlaybarState.StatusLabelState) {
        // Any label but Gone shows the flag with its matching text.
        playbarLiveFlag.root.visible(label != ExpandedPlaybarState.StatusLabelState.Gone)
        playbarLiveFlag.playbarFlagStatus.text = when (label) {
            ExpandedPlaybarState.StatusLabelState.Live -> getString(R.string.expanded_playbar_live)
            ExpandedPlaybarState.StatusLabelState.OnAir -> getString(R.string.expanded_playbar_on_air)
            ExpandedPlaybarState.StatusLabelState.Replay -> getString(R.string.expanded_playbar_replay)
            ExpandedPlaybarState.StatusLabelState.Gone -> ""
        }
    }

    private fun ActivityExpandedPlaybarBinding.renderSeekInfo(seekInfo: SeekInfo) {
        // Hidden hides the bar and its controls; any other visibility shows them, and only Enabled
        // lets the bar be dragged.
        val shown = seekInfo.visibility != SeekInfo.VisibilityState.Hidden
        seekBar.visible(shown)
        seekControls.visible(shown)
        seekBar.isEnabled = seekInfo.visibility == SeekInfo.VisibilityState.Enabled
        // max is set before progress because SeekBar clamps progress to its max.
        seekBar.max = seekInfo.durationMillis
        seekBar.progress = seekInfo.userProgressMillis
        // The secondary progress marks the live position behind the user's position.
        seekBar.secondaryProgress = seekInfo.liveProgressMillis
        sliderCurrentTime.text = seekInfo.userProgress
        sliderEndTime.text = seekInfo.duration
        sliderLiveProgressTime.text = seekInfo.liveProgress
    }

    private fun View.visible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Speeds step through 1x, 1.25x, 1.5x, 2x and back to 1x. */
    private fun nextSpeed(current: Float): Float = SPEEDS.firstOrNull { it > current } ?: SPEEDS.first()

    companion object {
        /** The result the playbar fragments read when the player closes. */
        const val CLOSED_RESULT_CODE = 25992
        // Must stay ascending for nextSpeed: 2 has no larger entry and wraps to 1, and a speed not
        // listed, such as 1.1, moves to the next larger one, 1.25.
        private val SPEEDS = listOf(1f, 1.25f, 1.5f, 2f)
    }
}
