/*
 * Declares the show detail screen's view contract, which extends IView and LoadingView. Callers
 * push state in through setters such as setItems and setSubscribeButton. They read user actions
 * back as Rx streams and subjects, and the dialog and sign-in methods take callbacks or ids that
 * come back through those streams.
 */
package com.global.podcasts.views.showdetail

import com.global.core.view.LoadingView
import com.global.guacamole.mvp.IView
import com.global.guacamole.playback.EpisodePositionProgress
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject

interface ShowDetailView: IView, LoadingView {
    fun setSubscribeButton(subscribeButtonTextResId: Int, isClickable: Boolean)
    fun refreshItems()
    fun setItems(items: List<ShowAdapterItem>)

    var initialTitle: String?
    fun setTitle(title: String)
    val subscribeButtonClicks : Observable<String>
    val chipsClicks : Observable<ChipItem>
    val episodeDetailClicks : Observable<EpisodeInfo>
    val episodePlayClicks : Observable<EpisodeItem>
    val episodeDownloadClicks : Observable<EpisodeDownload>
    /**
     * A PublishSubject only delivers to current subscribers, so clicks emitted before subscribing
     * are not replayed.
     */
    val downloadDialogClicks: PublishSubject<EpisodeDownload>
    /**
     * A BehaviorSubject replays its latest progress list to each new subscriber.
     */
    val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>>
    val playingSubject: BehaviorSubject<String>
    fun showDeleteEpisodeDialog(episodeId: String)
    fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload)
    fun showSignInGate(onAuthenticated: () -> Unit)
    fun hasAccessToPremiumFeatures(): Boolean
    fun toast(msg: String)
    val deleteDialogClicks: PublishSubject<String>
    val listItems: List<ShowAdapterItem>
    val initialDetailList: List<ShowAdapterItem>
    /**
     * A SingleSubject emits at most one value, so the end of the transition is signalled once.
     */
    val transitionEndSubject: SingleSubject<Unit>
    val imageTransitionName: String
    fun showSnackbar()

}
