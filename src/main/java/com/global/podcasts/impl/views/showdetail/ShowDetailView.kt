/*
 * Defines the contract between the show detail screen and whatever drives it: user actions come
 * out as Rx streams and subjects, and screen updates go in through setter and dialog methods. It
 * also inherits the IView and LoadingView contracts. Lists of ShowAdapterItem serve three roles:
 * initial content, replacement content through setItems, and the current content through
 * listItems.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.core.view.LoadingView
import com.global.guacamole.mvp.IView
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.navigation.links.PodcastPageOrigin
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject

interface ShowDetailView : IView, LoadingView {

    val source: PodcastPageOrigin
    val initialDetailList: List<ShowAdapterItem>
    val imageTransitionName: String
    /**
     * A SingleSubject holds one success value, so a subscriber that arrives after the transition
     * ends still receives it.
     */
    val transitionEndSubject: SingleSubject<Unit>
    val episodeDetailClicks: Observable<EpisodeInfo>
    val episodePlayClicks: Observable<EpisodeItem>
    val episodeDownloadClicks: Observable<EpisodeDownload>
    val chipsClicks: Observable<ChipItem>
    val subscribeButtonClicks: Observable<String>
    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    val playingSubject: BehaviorSubject<String>
    /**
     * A PublishSubject delivers only to subscribers present when a value is emitted.
     */
    val deleteDialogClicks: PublishSubject<String>
    val downloadDialogClicks: PublishSubject<EpisodeDownload>
    val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>>
    fun setItems(items: List<ShowAdapterItem>)
    fun refreshItems()
    fun setTitle(title: String)
    fun setSubscribeButton(subscribeButtonTextResId: Int, isClickable: Boolean)
    fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload)
    fun showDeleteEpisodeDialog(episodeId: String)
    fun showSnackbar()
    fun toast(msg: String)
    val listItems: List<ShowAdapterItem>
    fun showSignInGate(onAuthenticated: () -> Unit)
    fun hasAccessToPremiumFeatures(): Boolean
    var initialTitle: String
}
