/*
 * Displays one podcast episode and acts as the view of a PodcastEpisodePresenter, which is
 * attached in onStart and detached in onStop. The presenter pushes state in through show,
 * setLoading, the download and dialog methods and the error methods. User actions go back to it as
 * Rx subjects: play, download taps, the show-title link, dialog confirmations and the end of the
 * exit transition. Everything the screen needs at start comes from the arguments bundle built by
 * create. The binding exists only between onCreateView and onDestroyView, so each view access is
 * null-safe and becomes a no-op outside that window.
 */
package com.global.podcasts.impl.views.episodedetail

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.ProgressUpdate
import com.global.core.download.getProgressFormat
import com.global.core.utils.view.load
import com.global.core.utils.view.setTextOrHide
import com.global.error.AbstractErrorView
import com.global.error.CompactErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.layout.views.custom.setTransitionExitCallback
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.PodcastPageOrigin
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.global.podcasts.api.models.Episode
import com.global.podcasts.databinding.EpisodeFragmentBinding
import com.global.ui_components.snackbar.showSnackbarError
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PodcastEpisodeFragment :
    BehaviorFragment(),
    PodcastEpisodePresenter.View,
    IErrorViewDelegate {
    /**
     * Every IErrorViewDelegate method at the end of the class forwards to this delegate.
     */
    private val errorViewDelegate: IErrorViewDelegate = CompactErrorViewDelegate()
    /**
     * Null before onCreateView and after onDestroyView; presenter callbacks arriving then change
     * nothing.
     */
    private var binding: EpisodeFragmentBinding? = null

    /**
     * Resolved through Koin on first access, which is presenter.onAttach in onStart.
     * requireNotNull throws IllegalArgumentException if the href argument is missing, so a
     * fragment not built by create fails at that point.
     */
    private val presenter: PodcastEpisodePresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            requireNotNull(arguments?.getString(EPISODE_HREF)) { "EPISODE_HREF not found in EpisodeFragment arguments" },
            referrerParameters,
        )
    }

    /**
     * The button click and autoPlay both emit here, so the presenter gets one stream and tells the
     * two apart by the PlaybackTrigger value.
     */
    private val playSubject: PublishSubject<PlaybackTrigger> by lazy { PublishSubject.create() }

    /**
     * Assigned in show; any read before the first show call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialTitle: String
    /**
     * Throws if the argument is absent or is not a PodcastPageOrigin. onAttach reads it first, so
     * a bad bundle fails as soon as the fragment attaches.
     */
    private val source: PodcastPageOrigin by lazy {
        (arguments?.getSerializable(SOURCE_KEY) as? PodcastPageOrigin)
            ?: throw IllegalArgumentException("SOURCE_KEY not found in EpisodeFragment arguments")
    }

    private val downloadClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create() }

    /**
     * Clicks on whichever download view is current are relayed through one subject, so
     * subscribers keep receiving them after the view is recreated.
     */
    override val downloadClicked: Observable<Unit>
        get() = downloadClickSubject

    /**
     * Does nothing if the view is not inflated. Each status update moves the indicator and
     * rewrites the progress text together. On failure, the action supplied by the view model is
     * handed to the download view.
     */
    override fun bindDownloadIndicatorViewModel(
        episodeId: String,
        viewModel: IDownloadIndicatorViewModel
    ) {
        binding?.episodeContent?.downloadView?.let { downloadView ->
            viewModel.bind(
                episodeId = episodeId,
                showType = ShowType.PODCAST,
                statusFunc = {
                    downloadView.setProgress(it)
                    setEpisodeText(it)
                },
                failureFunc = { onClick -> downloadView.setDownloadViewListener(onClick) }
            )
        }
    }

    /**
     * Emits only when the user confirms the mobile-network download dialog.
     */
    override val downloadDialogClicks: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Emits the same episode that was passed to showDeleteEpisodeDialog, and only on confirmation.
     */
    override val deleteDialogClicks: PublishSubject<Episode> = PublishSubject.create()

    /**
     * A SingleSubject succeeds once, so later transition callbacks are ignored.
     */
    override val transitionEndSubject: SingleSubject<Unit> = SingleSubject.create()

    /**
     * Falls back to ReferrerParameters.empty when the bundle has no entry. It is declared
     * Serializable? because getSerializable returns that type.
     */
    private val referrerParameters: Serializable? by lazy {
        arguments?.getSerializable(REFERRER_PARAMETERS) ?: ReferrerParameters.empty
    }

    private val showLinkSubject: PublishSubject<Link> by lazy { PublishSubject.create() }

    override val playClicked: Observable<PlaybackTrigger> get() = playSubject

    override val showLinkClicked: Observable<Link>
        get() = showLinkSubject

    /**
     * Cleared rather than disposed in onDetach, so the container can still be used if the fragment
     * attaches again.
     */
    val subscriptions = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, centerTitle = true))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
        // Screens opened from the library skip the library behavior.
        if (source != PodcastPageOrigin.MY_LIBRARY) {
            addBehavior(LibraryFragmentBehavior())
        }
        // The error view is looked up in the activity's layout, not in this fragment's binding,
        // each time the provider runs.
        initErrorView({ (activity?.findViewById(R.id.error_view_compact)) })
        setTransitionExitCallback {
            transitionEndSubject.onSuccess(Unit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = EpisodeFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onStart attaches the presenter, so the transition name and placeholder image
        // are set before any episode data arrives.
        arguments?.let { initViewFromArgs(it) }
        binding?.episodeContent?.playButton?.setOnClickListener {
            playSubject.onNext(PlaybackTrigger.USER_CLICK)
        }
        binding?.episodeContent?.downloadView?.setOnClickListener {
            downloadClickSubject.onNext(Unit)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onDetach in onStop, so the presenter drives the view only while it is
        // started.
        presenter.onAttach(this)
    }

    override fun onStop() {
        presenter.onDetach(this)
        super.onStop()
    }

    override fun onDetach() {
        subscriptions.clear()
        super.onDetach()
    }

    override fun onDestroyView() {
        // Releases the views; the fragment instance can outlive its view.
        binding = null
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun show(episode: Episode) {
        initialTitle = episode.title
        setActionBarTitle(initialTitle)
        binding?.episodeContent?.let { binding ->
            binding.episodeTitle.setTextOrHide(episode.title)
            binding.authorLabel.setTextOrHide(
                episode.author,
                getString(R.string.by, episode.author)
            )
            binding.title.let { titleView ->
                titleView.setTextOrHide(episode.show.title)
                // The link reuses this screen's origin, so the show page knows where navigation
                // began.
                titleView.setOnClickListener {
                    showLinkSubject.onNext(
                        ShowDetailLink(
                            href = episode.show.link.href,
                            origin = source
                        )
                    )
                }
            }
            binding.explicitIcon.visibility = if (episode.isExplicit) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.episodeImage.load(episode.imageUrl)
            binding.episodeImage.visibility = View.VISIBLE
            binding.description.text = Html.fromHtml(episode.description, 63)
        }
        // Set outside the let but guarded the same way; fileSize is a string shown as-is.
        binding?.episodeContent?.fileSize?.text = episode.fileSize
    }

    override fun setDownloadViewVisibility(isVisible: Boolean) {
        binding?.episodeContent?.downloadView?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showPlay() {
        binding?.episodeContent?.playButton?.show()
    }

    override fun hidePlay() {
        binding?.episodeContent?.playButton?.hide()
    }

    /**
     * The negative button has an empty handler, so cancelling only dismisses the dialog and emits
     * nothing.
     */
    override fun showDownloadOverMobileNetworkDialog() {
        AlertDialog.Builder(activity).apply {
            setTitle(R.string.download_over_mobile_networks_title)
            setMessage(R.string.download_over_mobile_networks_description)
            setPositiveButton(R.string.download_over_mobile_networks_enable_text) { _, _ ->
                downloadDialogClicks.onNext(Unit)
            }
            setNegativeButton(R.string.download_over_mobile_networks_cancel_text) { _, _ -> }
            create().show()
        }
    }

    override fun showDeleteEpisodeDialog(episode: Episode) {
        AlertDialog.Builder(activity).apply {
            setTitle(R.string.podcast_delete_episode_dialog_title)
            setMessage(R.string.podcast_delete_episode_dialog_description)
            setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
                deleteDialogClicks.onNext(episode)
            }
            setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> }
            create().show()
        }
    }

    /**
     * Shown on the activity's content root. It is skipped when the fragment has no activity.
     */
    override fun showSnackbar() {
        activity?.let {
            showSnackbarError(
                activity = it,
                messageRes = R.string.download_no_network_text,
                rootViewId = android.R.id.content
            )
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.episodeContent?.loadingView?.root?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * If the host activity is not an ISignInActivity, no gate appears and onAuthenticated never
     * runs.
     */
    override fun showSignInGate(onAuthenticated: () -> Unit) {
        (activity as? ISignInActivity)?.showSignInGate(
            origin = SignInGateOrigin.PODCASTS.screen,
            onSignedInAction = onAuthenticated
        )
    }

    /**
     * Reports false when detached or when the host cannot answer.
     */
    override fun hasAccessToPremiumFeatures(): Boolean =
        (activity as? ISignInActivity)?.hasAccessToPremiumFeatures() ?: false

    /**
     * Goes through the same subject as a click, tagged AUTOPLAY.
     */
    override fun autoPlay() {
        playSubject.onNext(PlaybackTrigger.AUTOPLAY)
    }

    /**
     * The download view becomes GONE, but the text and file size become INVISIBLE, so they keep
     * their layout space and surrounding views do not shift.
     */
    override fun hideDownloadSection() {
        setDownloadViewVisibility(false)
        binding?.episodeContent?.downloadEpisodeText?.visibility = View.INVISIBLE
        binding?.episodeContent?.fileSize?.visibility = View.INVISIBLE
    }

    /**
     * Chooses the string resource from the download state through getProgressFormat, then
     * substitutes the progress value into it with String.format. The format must therefore take
     * exactly one argument that fits progress's type.
     */
    fun setEpisodeText(progressUpdate: ProgressUpdate) {
        binding?.episodeContent?.downloadEpisodeText?.let {
            val format = resources.getString(getProgressFormat(progressUpdate.state))
            it.text = String.format(format, progressUpdate.progress)
        }
    }

    /**
     * The transition name must match the one taken from the source image in create so the
     * shared-element transition pairs the two views. The image URL gives a placeholder until show
     * loads the episode's own image.
     */
    private fun initViewFromArgs(args: Bundle) {
        binding?.episodeContent?.episodeImage?.let { imageView ->
            args.getString(TRANSITION_IMAGE)?.let { transitionName ->
                ViewCompat.setTransitionName(imageView, transitionName)
            }
            args.getString(EPISODE_IMAGE_URL)?.let {
                imageView.load(it)
            }
        }
    }

    /**
     * These overrides satisfy IErrorViewDelegate by delegation, keeping error display out of this
     * fragment.
     */
    override fun hideError() = errorViewDelegate.hideError()

    override fun initErrorView(
        viewProvider: () -> AbstractErrorView?,
        doOnError: () -> Unit
    ) = errorViewDelegate.initErrorView(viewProvider, doOnError)

    override fun showDataError() = errorViewDelegate.showDataError()

    override fun showError(titleRes: Int, descriptionRes: Int) =
        errorViewDelegate.showError(titleRes, descriptionRes)

    override fun showNetworkError() = errorViewDelegate.showNetworkError()

    /**
     * The keys are shared by create, which writes the arguments, and the fragment, which reads
     * them back.
     */
    companion object {
        private const val EPISODE_HREF = "EPISODE_HREF"
        private const val EPISODE_IMAGE_URL = "EPISODE_IMAGE_URL"
        private const val SOURCE_KEY = "SOURCE_KEY"
        private const val TRANSITION_IMAGE = "TRANSITION_IMAGE"
        private const val REFERRER_PARAMETERS = "REFERRER_PARAMETERS"

        // Only factory that fills the arguments the fragment requires. The transition name is
        // stored only when the link carries a source image view, and a null name from that view is
        // stored as null.
        fun create(link: EpisodeLink): Fragment = PodcastEpisodeFragment().apply {
            arguments = Bundle().apply {
                putString(EPISODE_HREF, link.href)
                putString(EPISODE_IMAGE_URL, link.imageUrl)
                putSerializable(SOURCE_KEY, link.origin)
                link.image?.let {
                    putString(
                        TRANSITION_IMAGE,
                        ViewCompat.getTransitionName(it)
                    )
                }
                putSerializable(REFERRER_PARAMETERS, link.referrerParameters)
            }
        }
    }
}
