/*
 * Shows a playlist's detail page as an MVI view. User actions leave as intents through
 * intentSubject, and the presenter sends PlaylistDetailState back into render. create stores the
 * href, title and referrer parameters in the arguments, and the presenter is injected with them.
 * The presenter, toolbar, library and settings behaviours are added in init, and the error view is
 * taken from the activity. The binding exists only between onCreateView and onDestroyView, so
 * every view access goes through a null check and does nothing outside that window.
 */
package com.global.playlists.views.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.tracks.adapters.TracklistAdapter
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.NetworkException
import com.global.logger.api.android_logger.Logger
import com.global.navigation.links.PlaylistLink
import com.global.playlists.R
import com.global.playlists.databinding.FragmentPlaylistDetailBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PlaylistDetailFragment : BehaviorFragment(),
        MviView<PlaylistDetailIntent, PlaylistDetailState>,
        IErrorViewDelegate by FullscreenErrorViewDelegate() {
    private var binding: FragmentPlaylistDetailBinding? = null
    /**
     * A PublishSubject keeps no history, so an intent emitted before the presenter subscribes is
     * lost.
     */
    private val intentSubject: PublishSubject<PlaylistDetailIntent> by lazy {
        PublishSubject.create<PlaylistDetailIntent>()
    }
    override val intentObservable: Observable<PlaylistDetailIntent>
        get() = intentSubject
    /**
     * Lets the action bar show a title from the arguments before the first state arrives.
     */
    private val title by lazy { arguments?.getString(PLAYLIST_TITLE) }
    /**
     * The adapter belongs to the fragment, not the view, so it survives view recreation and is
     * attached again in onViewCreated.
     */
    private val tracklistAdapter = TracklistAdapter()
    /**
     * If the argument is missing, ReferrerParameters.empty is used.
     */
    private val referrerParameters by lazy {
        this.arguments?.getSerializable(REFERRER_PARAMETERS) ?: ReferrerParameters.empty
    }

    /**
     * Koin resolves this on first access, which comes through the PresenterBehavior lambda in
     * init. By then the arguments set in create are readable.
     */
    private val presenter: PlaylistDetailPresenter by inject {
        // The link is read lazily, when the presenter asks for it
        val playlistLink = { arguments?.getString(PLAYLIST_HREF) }
        parametersOf(playlistLink, referrerParameters)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlaylistDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaches the fragment-owned adapter so it no longer points at the view being destroyed.
        binding?.trackList?.adapter = null
        binding = null
        // The error screen is the activity's: it is not left over the page shown next.
        hideError()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.trackList?.adapter = tracklistAdapter

        title?.let { setActionBarTitle(it) }

        // The click only emits an intent. The presenter's state decides between playback and the
        // sign-in gate.
        binding?.startStream?.setOnClickListener {
            intentSubject.onNext(PlaylistDetailIntent.PlayButtonClicked)
        }
    }

    /**
     * Runs at construction, so the behaviours are registered before any lifecycle callback. The
     * lambdas put off touching the presenter and the activity until they exist.
     */
    init {
        addBehavior(PresenterBehavior(this) { presenter })
        initErrorView({ activity?.findViewById(R.id.error_screen) })
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, interactions = true))
        addBehavior(LibraryFragmentBehavior())
        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    /**
     * Called for every new state. The helpers compare with what is on screen, so repeated states
     * change nothing.
     */
    override fun render(state: PlaylistDetailState) {
        updatePlaybackButton(state.showPlayButton)
        state.currentTrack?.let {
            setCurrentTrack(it)
        }
        setUpcomingTracks(state.upcomingTracks)
        updateTracklistDetailsVisibility(state.showTracklistDetails)
        setPlaylistTitle(state.playlist.title)
        setPlaylistDescription(state.playlist.description)
        // A null errorType clears any error screen. CONNECTIVITY shows the network error and DATA
        // shows the data error.
        when (state.errorType) {
            NetworkException.Kind.CONNECTIVITY -> showNetworkError()
            NetworkException.Kind.DATA -> showDataError()
            null -> hideError()
        }
        // Runs on every render where the flag is true.
        if (state.showSignInGate) {
            showSigninGate()
        }
    }

    private fun setPlaylistTitle(title: String?) {
        binding?.run {
            // The comparison stops each render from resetting the action bar title. A null title
            // becomes an empty action bar title.
            if (playlistTitle.text != title) {
                playlistTitle.text = title
                setActionBarTitle(title.orEmpty())
            }
        }
    }

    private fun setPlaylistDescription(description: String?) {
        binding?.run {
            if (playlistDescription.text != description) {
                playlistDescription.text = description
            }
        }
    }

    private fun updatePlaybackButton(showPlayButton: Boolean) {
        binding?.apply {
            // Show and hide are called only on a real change. An INVISIBLE button matches neither
            // branch and stays as it is.
            if (showPlayButton && startStream.visibility == View.GONE) {
                startStream.show()
            }
            if (showPlayButton.not() && startStream.visibility == View.VISIBLE) {
                startStream.hide()
            }
        }
    }

    private fun setCurrentTrack(currentTrack: ITrackInfo) {
        binding?.trackList?.setCurrentTrack(currentTrack)
    }

    private fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        binding?.trackList?.setUpcomingTracks(upcomingTracks)
    }

    private fun updateTracklistDetailsVisibility(showTracklistDetails: Boolean) {
        // This goes to the adapter, not the binding, so it also applies while no view exists.
        tracklistAdapter.setDetailsVisibility(showTracklistDetails)
    }

    private fun showSigninGate() {
        intentSubject.onNext(PlaylistDetailIntent.SignInGateOpened)
        (activity as? ISignInActivity)?.showSignInGate(SignInGateOrigin.PLAYLISTS.screen) {
            intentSubject.onNext(PlaylistDetailIntent.PlayButtonClicked)
        }
    }

    companion object {
        private const val PLAYLIST_HREF = "PLAYLIST_HREF"
        private const val PLAYLIST_TITLE = "PLAYLIST_TITLE"
        private const val REFERRER_PARAMETERS = "REFERRER_PARAMETERS"
        private val LOG: Logger = Logger.FACTORY.create(PlaylistDetailFragment::class.java)

        fun create(link: PlaylistLink): Fragment = PlaylistDetailFragment().apply {
            arguments = Bundle().apply {
                putString(PLAYLIST_HREF, link.playlistHref)
                putString(PLAYLIST_TITLE, link.title)
                putSerializable(REFERRER_PARAMETERS, link.referrerParameters)
            }
        }
    }
}
