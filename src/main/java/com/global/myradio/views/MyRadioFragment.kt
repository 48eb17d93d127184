/*
 * Hosts the My Radio tracklist screen for one brand and station, both read from the arguments that
 * create() stores. The presenter is resolved lazily from the Koin scope with those two values. In
 * onAttach it is attached through PresenterBehavior, along with behaviours for saving the adapter
 * state and for the toolbar. Each view build wires the adapter's tap, swipe, vote and removal
 * callbacks so they fan out to every MyRadioViewListener registered through addListener. The
 * IMyRadioView methods write back into the adapter or the track list, so they rely on the view
 * binding existing between onCreateView and onDestroyView.
 */
package com.global.myradio.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.behavioral.lifecycle.behaviors.SaveInstanceStateBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.deeplink.IDeepLinkTarget
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.StyledConfirmationMessage
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.ui.OnBackListener
import com.global.logger.api.android_logger.Logger
import com.global.myradio.R
import com.global.myradio.databinding.MyradioFragmentBinding
import com.global.myradio.models.MyRadioTrackInfo
import com.global.myradio.presenters.MyRadioPresenter
import java.util.LinkedList
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class MyRadioFragment : BehaviorFragment(), IMyRadioView, OnBackListener {
    companion object {
        const val SWIPE_POSITION_ARGUMENT_KEY = "swipe_position"
        const val TRACKS_ARGUMENT_KEY = "tracks"
        private const val BRAND_DATA_KEY = "brand_data"
        private const val STATION_ID_KEY = "station_id"
        private const val COMPLIANCE_REMINDER_SHOW_DURATION = 6000
        private const val COMPLIANCE_REMINDER_MESSAGE_DELAY: Long = 1000

        private const val MYRADIO_TRACKLIST_STATE_KEY = "myradio_tracklist_key"

        private val LOG = Logger.FACTORY.create(MyRadioFragment::class.java)

        /**
         * Station id and brand go into the arguments here because the lazy brand, stationId and
         * presenter properties read them on first access in onAttach. A fragment made without
         * create() fails there.
         */
        fun create(brandData: BrandData, stationId: Int): Fragment {
            val fragment = MyRadioFragment()
            val args = Bundle()
            args.putSerializable(BRAND_DATA_KEY, brandData)
            args.putSerializable(STATION_ID_KEY, stationId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: MyradioFragmentBinding? = null
    /**
     * Non-null accessor that throws outside the onCreateView to onDestroyView window. Every method
     * that touches binding, such as setCurrentTrack or getUpcomingTracks, must only run while the
     * view exists.
     */
    private val binding: MyradioFragmentBinding
        get() = _binding!!

    /**
     * Resolved on first use, which is onAttach. brand and stationId are passed as Koin parameters,
     * so both must already be readable from the arguments at that point.
     */
    val presenter: MyRadioPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(parameters = { parametersOf(brand, stationId) })
    }

    private val listeners: MutableList<MyRadioViewListener> = LinkedList()
    /**
     * Kept as a field rather than per view, so one adapter instance survives onDestroyView and a
     * rebuilt view. That is also the instance SaveInstanceStateBehavior reads.
     */
    private val adapter = MyRadioTracklistAdapter()
    private val brand by lazy<BrandData> {
        arguments?.getSerializable(BRAND_DATA_KEY) as BrandData?
            ?: throw IllegalArgumentException("BRAND_DATA_KEY not found in BrandFragment arguments")
    }
    private val stationId by lazy<Int> {
        // getInt returns 0 when the key is absent, so this only throws when arguments itself is
        // null.
        arguments?.getInt(STATION_ID_KEY)
            ?: throw IllegalArgumentException("STATION_ID_KEY not found in BrandFragment arguments")
    }

    private val messageBus: IMessageBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IMessageBus>()
    }

    private val featureFlagProvider: FeatureFlagProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<FeatureFlagProvider>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(
            SaveInstanceStateBehavior(
                MYRADIO_TRACKLIST_STATE_KEY,
                Provider { adapter }
            )
        )
        addBehavior(
            ToolbarFragmentBehavior(
                R.id.toolbar,
                if (featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)) {
                    // With the redesign flag on, the toolbar shows a string resource instead of
                    // the brand title. If the activity is detached this yields null.
                    activity?.getString(R.string.myradio_compliance_reject)
                } else {
                    brand.title
                },
                rightButtonEnabled = true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MyradioFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val enabled =
            featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)
        // Uses the same flag check as onAttach, so the activity title matches the toolbar title.
        // The back-to-live button is shown only in the non-redesigned layout.
        if (enabled) {
            activity?.title = activity?.getString(R.string.myradio_compliance_reject)
            adapter.setBackToLiveButtonVisibility(false)
        } else {
            activity?.title = brand.title
            adapter.setBackToLiveButtonVisibility(true)
        }
        binding.trackList.setAdapter(adapter)
        // The tracklist argument is optional. When present, it seeds the list before the presenter
        // pushes data. The hero swipe offset defaults to 0f if no swipe position was passed.
        val tracks = arguments?.getSerializable(TRACKS_ARGUMENT_KEY) as Tracklist?
        tracks?.let { tracklist ->
            arguments?.let {
                adapter.virtualizeSwipeHeroForTransition(it.getFloat(SWIPE_POSITION_ARGUMENT_KEY, 0f))
            }
            binding.trackList.setCurrentTrack(
                MyRadioTrackInfo(
                    tracklist.currentTrack,
                    0
                )
            )
            binding.trackList.setUpcomingTracks(tracklist.upcomingTracks)
        }
        // Both callback arguments are ignored; listeners are only told that a swipe happened.
        adapter.setHeroSwipeListener { _,
                                       _ ->
            listeners.forEach { it.onHeroTrackSwiped() }
        }
        adapter.setPresenterLinkTapListener(object : OnPresenterLinkTapListener {
            override fun onPresenterLinkTapped(presenterLinkDTO: MyRadioPresenterLinkDTO) {
                listeners.forEach {
                    it.onPresenterLinkTapped(presenterLinkDTO)
                }
            }
        })
        adapter.setTrackRemovedListener(object : OnTrackRemovedListener {
            override fun onTrackRemoved(trackId: Int) {
                listeners.forEach {
                    it.onTrackRemoved(trackId)
                }
            }
        })
        adapter.setOnBackToLiveClickListener(object : OnBackToLiveClickListener {
            override fun onBackToLiveClicked() {
                listeners.forEach {
                    // A tap on the in-list button passes animateBackOut = false, whereas
                    // onBackPressed passes true.
                    it.onBackToLiveClicked(animateBackOut = false)
                }
            }
        })
        adapter.setVoteListener(object : OnVoteListener {
            override fun onVoteUpClicked() {
                listeners.forEach {
                    it.onVoteUp()
                }
            }

            override fun onVoteDownClicked() {
                listeners.forEach {
                    it.onVoteDown()
                }
            }

            override fun onVoteDownAnimationEnd() {
                listeners.forEach {
                    it.onVoteDownAnimationEnd()
                }
            }
        })
    }

    /**
     * The binding is dropped to release the view hierarchy, while the adapter and listeners stay
     * on the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun addListener(listener: MyRadioViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MyRadioViewListener) {
        listeners.remove(listener)
    }

    override fun setLabelBrand(brandData: BrandData) {
        adapter.setHeroLabel(
            getString(
                R.string.my_radio_label,
                brandData.title
            )
        )
    }

    /**
     * The reminder is posted with COMPLIANCE_REMINDER_MESSAGE_DELAY and shown for
     * COMPLIANCE_REMINDER_SHOW_DURATION. Its title is formatted with the brand's title.
     */
    override fun showMyRadioComplianceReminder() {
        messageBus.postMessage(
            StyledConfirmationMessage(
                getString(
                    R.string.myradio_compliance_reminder_title,
                    brand.title
                ),
                getString(R.string.myradio_compliance_reminder_subtitle),
                COMPLIANCE_REMINDER_SHOW_DURATION
            ),
            COMPLIANCE_REMINDER_MESSAGE_DELAY
        )
    }

    override fun getDeepLinkTarget(): IDeepLinkTarget {
        // The host activity must implement IDeepLinkTarget, otherwise this cast throws.
        return activity as IDeepLinkTarget
    }

    override fun setCurrentTrack(currentTrack: ITrackInfo) {
        binding.trackList.setCurrentTrack(currentTrack)
    }

    override fun backToLive() {
        // Any exception from popping the back stack is logged at debug level and swallowed, so
        // backToLive never throws.
        try {
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: Exception) {
            LOG.d("Error trying to close my radio")
        }
    }

    override fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        binding.trackList.setUpcomingTracks(upcomingTracks)
    }

    override fun getUpcomingTracks(): List<ITrackInfo> {
        return binding.trackList.getUpcomingTracks()
    }

    override fun setVotingEnabled(enabled: Boolean) {
        adapter.setVotingEnabled(enabled)
    }

    override fun onBackPressed(): Boolean {
        // Consumes every back press and leaves closing to the listeners, which get animateBackOut
        // = true.
        listeners.forEach { it.onBackToLiveClicked(animateBackOut = true) }
        return true
    }
}
