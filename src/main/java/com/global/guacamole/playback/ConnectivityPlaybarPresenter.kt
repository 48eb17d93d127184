/*
 * Feeds an IConnectivityView a single playable flag built from network availability and the
 * current stream's downloaded state. The members injector sets the three fields after
 * construction, so onAttach must come after injection. onAttach opens the one subscription and
 * onDetach drops it, and the two calls alternate.
 */
package com.global.guacamole.playback

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.isDownloaded
import com.global.guacamole.utils.rx3.toRx3Observable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Tells the playbar whether its stream can play: with a network, or without one when the stream
 * is a downloaded file.
 */
class ConnectivityPlaybarPresenter @Inject constructor() : IPresenter<IConnectivityView> {

    @Inject
    lateinit var mConnectivityObservable: IConnectivityObservable

    @Inject
    lateinit var mStreamObservable: IStreamObservable

    @Inject
    lateinit var schedulersProvider: SchedulerProvider

    private val subscriptions = CompositeDisposable()

    /**
     * combineLatest waits until both sources have emitted, then ORs their latest values. For
     * example, no network but a downloaded stream gives true. distinctUntilChanged passes the view
     * only actual changes.
     */
    override fun onAttach(view: IConnectivityView) {
        subscriptions.add(
            Observable.combineLatest(
                mConnectivityObservable.networkAvailabilityObservable().toRx3Observable(),
                mStreamObservable.onStreamStatusChanged().map { it.streamIdentifier.isDownloaded }
            ) { isAvailable, isDownloaded -> isAvailable || isDownloaded }
                .distinctUntilChanged()
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .subscribe(view::setConnectivity)
        )
    }

    override fun onDetach(view: IConnectivityView) {
        // Clearing rather than disposing leaves the container usable for the next onAttach.
        subscriptions.clear()
    }
}
