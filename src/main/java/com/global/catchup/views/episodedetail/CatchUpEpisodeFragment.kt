/*
 * Shows one catch-up episode and turns clicks and pull to refresh into intents on a single subject
 * that the injected presenter consumes. render sets the spinner, loading view, error screen,
 * episode fields and buttons, and hands the download controls to renderDownload. It also reacts to
 * two one-shot flags: the sign-in gate and the auto-download dialog. The binding and the dialog
 * are released in onDestroyView, and render does nothing without a view.
 */
package com.global.catchup.views.episodedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.global.catchup.R
import com.global.catchup.databinding.FragmentEpisodeBinding
import com.global.core.SignInGateOrigin
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.utils.view.load
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO.SubscriptionState
import com.global.guacamole.download.DownloadState
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.types.NetworkException
import com.global.navigation.links.ShowEpisodeLink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A catch-up episode: play it, follow its show, download it for offline listening; pull to
 * refresh. The episode's href and show id are read from the arguments when the presenter asks.
 */
class CatchUpEpisodeFragment : BehaviorFragment(), MviView<EpisodeIntent, EpisodeState>, EpisodeSideEffects {

    /**
     * The lambdas read the arguments each time they are called, not at injection time. getShowId
     * is passed in both the second and third places and the fragment itself fourth; missing
     * referrer parameters fall back to a default instance.
     */
    private val presenter: EpisodePresenter by inject {
        val getHref = { arguments?.getString(EPISODE_HREF).orEmpty() }
        val getShowId = { arguments?.getString(SHOW_ID).orEmpty() }
        parametersOf(getHref, getShowId, getShowId, this, arguments?.getSerializable(REFERRER_PARAMETERS) as? ReferrerParameters ?: ReferrerParameters())
    }
    private val intentSubject = PublishSubject.create<EpisodeIntent>()
    private var binding: FragmentEpisodeBinding? = null
    private var autodownloadsDialog: AlertDialog? = null

    override val intentObservable: Observable<EpisodeIntent> get() = intentSubject

    init {
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEpisodeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            swipeRefresh.setOnRefreshListener { intentSubject.onNext(EpisodeIntent.PullToRefreshIntent) }
            errorScreen.setOnClickListener { intentSubject.onNext(EpisodeIntent.RetryClicked) }
            playbackButton.setOnClickListener { intentSubject.onNext(EpisodeIntent.PlayClicked) }
            downloadButton.setOnClickListener { intentSubject.onNext(EpisodeIntent.DownloadClicked) }
            // Retrying a failed download sends the same intent as the first download.
            retryButton.setOnClickListener { intentSubject.onNext(EpisodeIntent.DownloadClicked) }
            deleteButton.setOnClickListener { intentSubject.onNext(EpisodeIntent.DeleteClicked) }
            cancelButton.setOnClickListener { intentSubject.onNext(EpisodeIntent.CancelClicked) }
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view; clearing the field lets a
        // later render show a fresh one.
        autodownloadsDialog?.dismiss()
        autodownloadsDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun setTitle(title: String) {
        // Part of EpisodeSideEffects; puts the given title in the action bar.
        setActionBarTitle(title)
    }

    override fun render(state: EpisodeState) {
        val binding = binding ?: return
        binding.swipeRefresh.isRefreshing = state.refreshing
        binding.loadingView.root.isVisible = state.loading
        when (state.error) {
            NetworkException.Kind.CONNECTIVITY -> binding.errorScreen.show(R.string.error_network_title, R.string.error_network_description)
            NetworkException.Kind.DATA -> binding.errorScreen.show(R.string.error_data_title, R.string.error_data_description)
            null -> binding.errorScreen.hide()
        }
        // The content stays hidden until an episode has loaded.
        binding.contentCoordinator.isVisible = state.episode != null
        state.episode?.let { episode ->
            binding.title.text = episode.title
            binding.date.text = episode.timeSlot
            binding.image.load(episode.imageUrl)
        }
        binding.playbackButton.isVisible = state.isEpisodeAvailable
        val subscribed = state.subscribeState == SubscriptionState.SUBSCRIBED
        binding.subscribeButton.setText(if (subscribed) R.string.catchup_unsubscribe else R.string.catchup_subscribe)
        // The listener is rebound on every render, so the captured subscribed flag matches the
        // state on screen.
        binding.subscribeButton.setOnClickListener {
            intentSubject.onNext(if (subscribed) EpisodeIntent.UnsubscribeClicked else EpisodeIntent.SubscribeClicked)
        }
        renderDownload(binding, state)
        // SignInDisplayed is sent before the gate opens so the presenter can clear all three
        // flags; otherwise each later render would open the gate again. The gate callback does
        // nothing.
        if (state.showSignInGateDownload || state.showSignInGateSubscribe || state.showSignInGateUnsubscribe) {
            intentSubject.onNext(EpisodeIntent.SignInDisplayed)
            (activity as? ISignInActivity)?.showSignInGate(SignInGateOrigin.CATCHUP.screen) {}
        }
        // The field check stops a second dialog while one is open. The buttons send their intents
        // and the dismiss listener clears the field; a dismissal without a button sends nothing,
        // so the flag stays set and the next render shows the dialog again.
        if (state.showAutodownloadsDialog && autodownloadsDialog == null) showAutodownloadsDialog()
    }

    private fun renderDownload(binding: FragmentEpisodeBinding, state: EpisodeState) {
        // No status counts as NONE, so the download button shows for an available episode that was
        // never downloaded.
        val downloadState = state.downloadStatus?.downloadState ?: DownloadState.NONE
        val inProgress = downloadState == DownloadState.PENDING || downloadState == DownloadState.RUNNING || downloadState == DownloadState.PAUSED
        val failed = downloadState == DownloadState.FAILED_UNKNOWN || downloadState == DownloadState.FAILED_INSUFFICIENT_SPACE
        // Example: PAUSED shows cancel and progress and hides download; FAILED_UNKNOWN shows only
        // retry; DONE shows delete only when downloadCanBeDeleted is set.
        binding.downloadButton.isVisible = state.isEpisodeAvailable && downloadState == DownloadState.NONE
        binding.cancelButton.isVisible = inProgress
        binding.retryButton.isVisible = failed
        binding.deleteButton.isVisible = downloadState == DownloadState.DONE && state.downloadCanBeDeleted
        binding.downloadProgress.isVisible = inProgress
        // The progress defaults to 0 when there is no status.
        binding.downloadProgress.text = getString(R.string.catchup_download_progress, state.downloadStatus?.progress ?: 0)
        // An error outranks waiting for Wi-Fi, which outranks the file size; with none of these
        // the text is empty.
        binding.downloadDetails.text = when {
            state.downloadError || failed -> getString(R.string.catchup_download_error)
            state.isWaitingForUnmeteredNetwork -> getString(R.string.catchup_download_waiting_for_wifi)
            else -> state.fileSize.orEmpty()
        }
        binding.expiry.text = state.expiryDate.orEmpty()
    }

    private fun showAutodownloadsDialog() {
        autodownloadsDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.catchup_autodownloads_dialog_title)
            .setMessage(R.string.catchup_autodownloads_dialog_message)
            .setPositiveButton(R.string.catchup_autodownloads_dialog_accept) { _, _ -> intentSubject.onNext(EpisodeIntent.AutodownloadsDialogAccepted) }
            .setNegativeButton(R.string.catchup_autodownloads_dialog_cancel) { _, _ -> intentSubject.onNext(EpisodeIntent.AutodownloadsDialogCanceled) }
            .setOnDismissListener { autodownloadsDialog = null }
            .show()
    }

    companion object {
        private const val EPISODE_HREF = "EPISODE_HREF"
        private const val SHOW_ID = "SHOW_ID"
        private const val REFERRER_PARAMETERS = "REFERRER_PARAMETERS"

        fun create(link: ShowEpisodeLink) = CatchUpEpisodeFragment().apply {
            arguments = Bundle().apply {
                putString(EPISODE_HREF, link.href)
                // The link's origin is stored under the show id key and read back by getShowId.
                putString(SHOW_ID, link.origin)
                putSerializable(REFERRER_PARAMETERS, link.referrerParameters)
            }
        }
    }
}
