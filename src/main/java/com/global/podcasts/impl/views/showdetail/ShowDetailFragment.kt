/*
 * Shows one podcast show's header and episode list and connects it to a ShowDetailPresenter. The
 * companion factory packs the link into arguments, and lazy properties read them back into the
 * header item, source, href and referrer. onAttach installs behaviors, the view methods bind the
 * list, and onStart/onStop attach and detach the presenter. The presenter pushes items, loading
 * state, titles and dialogs into this view, while user input returns through the adapter's
 * observables and the two dialog subjects. The binding exists only between onCreateView and
 * onDestroyView, so the view methods use safe calls and do nothing outside that window.
 */
package com.global.podcasts.impl.views.showdetail

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.global.core.SignInGateOrigin
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.layout.views.custom.setTransitionExitCallback
import com.global.navigation.links.PodcastPageOrigin
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.global.podcasts.databinding.FragmentShowDetailBinding
import com.global.ui_components.snackbar.showSnackbarError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java.io.Serializable
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * Entry point of episode list for the show.
 */
class ShowDetailFragment : BehaviorFragment(), ShowDetailView {

    /**
     * Built on first onStart, so the arguments are attached by then. It throws if SHOW_HREF_KEY is
     * absent; a link without a referrer gets the empty one.
     */
    private val presenter: ShowDetailPresenter by lazy {
        // Both constructor casts use plain `as`, so a referrer stored under another Serializable
        // type makes construction throw ClassCastException. The same refreshBehavior instance
        // added in onAttach is handed over, so refresh events reach the presenter.
        ShowDetailPresenter(
            href,
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            refreshBehavior as RefreshHandlable,
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get(),
            referrerParameters as ReferrerParameters,
            getKoinScope().get(),
            getKoinScope().get(),
        )
    }

    /**
     * Creating the adapter reads initialDetailList and source, so its first use also fails if
     * SOURCE_KEY is missing. Any click or progress property below forces this creation too.
     */
    private val adapter: ShowDetailAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get { parametersOf(initialDetailList, source) }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls.
     */
    private var binding: FragmentShowDetailBinding? = null

    /**
     * When set, it takes precedence over the title argument.
     */
    private var titleOverride: String? = null

    // Arguments are only attached after construction, so the title is read on demand.
    override var initialTitle: String
        get() = titleOverride ?: arguments?.getString(SHOW_TITLE_KEY) ?: ""
        set(value) {
            titleOverride = value
        }

    /**
     * This is read in onAttach, so a missing or wrongly typed origin fails as soon as the fragment
     * attaches.
     */
    override val source: PodcastPageOrigin by lazy {
        arguments?.getSerializable(SOURCE_KEY) as? PodcastPageOrigin
            ?: throw IllegalArgumentException("SOURCE_KEY not found in ShowDetailFragment arguments")
    }

    private val showAuthor: String by lazy {
        arguments?.getString(SHOW_AUTHOR_KEY) ?: ""
    }

    private val imageUrl: String by lazy {
        arguments?.getString(IMAGE_URL_KEY) ?: ""
    }

    /**
     * A stored null is also replaced by the empty referrer, because getSerializable returns null
     * in both cases.
     */
    private val referrerParameters: Serializable? by lazy {
        arguments?.getSerializable(REFERRER_PARAMETERS) ?: ReferrerParameters.empty
    }

    /**
     * This is captured at first access, so later changes to initialTitle do not reach this header
     * item. The list is handed to the adapter when it is created.
     */
    override val initialDetailList: MutableList<ShowAdapterItem> by lazy {
        mutableListOf(
            ShowHeaderItem(
                imageUrl = imageUrl,
                title = initialTitle,
                author = showAuthor,
                imageTransitionName = imageTransitionName
            )
        )
    }

    /**
     * Empty when the link carried no image view, which leaves the header without a shared-element
     * name.
     */
    override val imageTransitionName: String by lazy {
        arguments?.getString(IMAGE_TRANSITION_NAME_KEY) ?: ""
    }

    /**
     * These streams delegate to the adapter, so subscribing to any of them instantiates it.
     */
    override val subscribeButtonClicks: Observable<String> by lazy { adapter.subscribeClicks }

    override val episodePlayClicks: Observable<EpisodeItem> by lazy { adapter.playClicks }

    override val episodeDownloadClicks: Observable<EpisodeDownload> by lazy {
        adapter.downloadClicks
    }

    override val episodeDetailClicks: Observable<EpisodeInfo> by lazy { adapter.detailClicks }

    override val chipsClicks: Observable<ChipItem> by lazy { adapter.chipsClicks }

    override val playingSubject: BehaviorSubject<String> by lazy { adapter.playingSubject }

    /**
     * Each subject emits only when the positive button of the matching dialog is pressed.
     */
    override val downloadDialogClicks = PublishSubject.create<EpisodeDownload>()
    override val deleteDialogClicks = PublishSubject.create<String>()

    override val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>> by lazy {
        adapter.detailProgress
    }

    /**
     * A SingleSubject keeps only its first success, so later exit-transition callbacks have no
     * further effect.
     */
    override val transitionEndSubject = SingleSubject.create<Unit>()

    /**
     * This is built eagerly so that onAttach and the presenter share one instance.
     */
    private val refreshBehavior = RefreshBehavior(R.id.swipe_refresh)

    private val href: String by lazy {
        arguments?.getString(SHOW_HREF_KEY)
            ?: throw IllegalArgumentException("SHOW_HREF_KEY not found in ShowDetailFragment arguments")
    }

    /**
     * Add behaviors
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        addBehavior(
            ToolbarFragmentBehavior(
                R.id.toolbar,
                isActionBarToolbar = true
            )
        )

        addBehavior(SettingsFragmentBehavior(R.id.settings))
        addBehavior(refreshBehavior)

        // The library behavior is left out when the page was opened from the library itself.
        if (source != PodcastPageOrigin.MY_LIBRARY) {
            addBehavior(LibraryFragmentBehavior())
        }

        setTransitionExitCallback {
            transitionEndSubject.onSuccess(Unit)
        }

        // The title may be empty when the link had none and nothing has overridden it.
        setActionBarTitle(initialTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShowDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view, so a recreated view receives the same instance and its
        // items.
        binding?.episodesList?.adapter = adapter

        initialiseList()
    }

    override fun onDestroyView() {
        // Clearing the adapter before dropping the binding means the long-lived adapter no longer
        // points at the destroyed RecyclerView.
        binding?.episodesList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The first call here creates the presenter, which is why the arguments must already be in
        // place.
        presenter.onAttach(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, so it stops driving the view before the
        // fragment is stopped.
        presenter.onDetach(this)
        super.onStop()
    }

    override fun toast(msg: String) = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
        .show()

    /**
     * The negative button only dismisses the dialog. The positive one forwards the same
     * EpisodeDownload so the presenter can go ahead with it.
     */
    override fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload) {
        val dialog =
            AlertDialog.Builder(activity)
        dialog.setTitle(R.string.download_over_mobile_networks_title)
        dialog.setMessage(R.string.download_over_mobile_networks_description)
        dialog.setPositiveButton(R.string.download_over_mobile_networks_enable_text) { _, _ ->
            downloadDialogClicks.onNext(episodeDownload)
        }
        dialog.setNegativeButton(R.string.download_over_mobile_networks_cancel_text) { _, _ -> }
        dialog.create().show()
    }

    /**
     * Confirming sends the episode id to deleteDialogClicks, while cancelling emits nothing.
     */
    override fun showDeleteEpisodeDialog(episodeId: String) {
        val dialog =
            AlertDialog.Builder(activity)
        dialog.setTitle(R.string.podcast_delete_episode_dialog_title)
        dialog.setMessage(R.string.podcast_delete_episode_dialog_description)
        dialog.setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
            deleteDialogClicks.onNext(episodeId)
        }
        dialog.setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> }
        dialog.create().show()
    }

    /**
     * The snackbar is anchored to the activity's content root, and nothing is shown when the
     * fragment has no activity.
     */
    override fun showSnackbar() {
        activity?.showSnackbarError(
            R.string.download_no_network_text,
            android.R.id.content
        )
    }

    /**
     * initialiseList runs again so the divider can appear once the new items contain episodes.
     */
    override fun setItems(items: List<ShowAdapterItem>) {
        adapter.updateItems(items)
        initialiseList()
    }

    override fun setTitle(title: String) = setActionBarTitle(title)

    private fun initialiseList() {
        binding?.episodesList?.let { episodesList ->
            episodesList.visibility = View.VISIBLE
            // A divider is added only when some item has type 2.
            val hasEpisodes = adapter.adapterItems.any { it.type == 2 }
            // Checking itemDecorationCount keeps repeated calls from stacking dividers.
            if (hasEpisodes && (episodesList.itemDecorationCount == 0)) {
                episodesList.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE lets the list take the loader's space when loading ends.
        binding?.loadingView?.root?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * This returns the adapter's live list, so the presenter reads what is currently displayed.
     */
    override val listItems get() = adapter.adapterItems

    /**
     * Redraws every row after the presenter edits listItems in place.
     */
    override fun refreshItems() = adapter.notifyDataSetChanged()

    override fun showSignInGate(onAuthenticated: () -> Unit) {
        (activity as? ISignInActivity)?.showSignInGate(
            SignInGateOrigin.PODCASTS.screen,
            onAuthenticated
        )
    }

    /**
     * Returns false when the activity is missing or does not implement ISignInActivity.
     */
    override fun hasAccessToPremiumFeatures() =
        (activity as? ISignInActivity)?.hasAccessToPremiumFeatures() ?: false

    override fun setSubscribeButton(subscribeButtonTextResId: Int, isClickable: Boolean) {
        // Posting to the UI thread lets the presenter call this from any thread. Nothing happens
        // when the fragment is detached.
        activity?.runOnUiThread {
            adapter.updateSubscribeButton(
                subscribeButtonText = resources.getString(subscribeButtonTextResId),
                isClickable = isClickable
            )
        }
    }

    companion object {
        /**
         * The arguments are set before the fragment is attached, which the lazy readers and
         * onAttach depend on. A transition name is stored only when the link has an image view.
         */
        fun create(link: ShowDetailLink): Fragment {
            return ShowDetailFragment().apply {
                val extras = Bundle()
                extras.putString(SHOW_HREF_KEY, link.href)
                extras.putString(SHOW_TITLE_KEY, link.title)
                extras.putString(SHOW_AUTHOR_KEY, link.author)
                extras.putString(IMAGE_URL_KEY, link.imageUrl)
                extras.putSerializable(SOURCE_KEY, link.origin)
                link.imageView?.let {
                    extras.putString(IMAGE_TRANSITION_NAME_KEY, ViewCompat.getTransitionName(it))
                }
                extras.putSerializable(REFERRER_PARAMETERS, link.referrerParameters)
                arguments = extras
            }
        }

        /**
         * These keys are shared by create and the lazy argument readers and must stay in step.
         */
        const val SHOW_HREF_KEY = "SHOW_HREF_KEY"
        const val SOURCE_KEY = "SOURCE_KEY"
        const val SHOW_TITLE_KEY = "SHOW_TITLE_KEY"
        const val SHOW_AUTHOR_KEY = "SHOW_AUTHOR_KEY"
        const val IMAGE_URL_KEY = "IMAGE_URL_KEY"
        const val IMAGE_TRANSITION_NAME_KEY = "IMAGE_TRANSITION_NAME_KEY"
        const val REFERRER_PARAMETERS = "REFERRER_PARAMETERS"
    }
}
