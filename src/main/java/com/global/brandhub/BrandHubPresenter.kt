/*
 * Drives the brand hub screen through an MVI loop. The first refresh intent becomes a fetch
 * action. That action's processor watches connectivity: when online it loads play data and emits a
 * loading state, then success or error states; when offline it emits one error state. A second
 * stream of My Radio events is merged in; each event triggers navigation and a show-My-Radio
 * state. Attaching a view starts the socket lifecycle repository, and detaching stops it.
 */
package com.global.brandhub

import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.hubitem.BrandHubItem
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.network.rx3.IConnectivityObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.stations.StationsModel

import io.reactivex.rxjava3.core.Observable

import java.net.UnknownHostException

class BrandHubPresenter(
    brandHubInteractor: BrandHubInteractor,
    private val schedulers: SchedulerProvider,
    private val errorHandler: MviErrorHandler,
    private val lifecycleRepository: ISocketLifecycleRepository,
    private val streamMultiplexer: IStreamMultiplexer,
    private val stationsModel: StationsModel,
    private val connectivityObservable: IConnectivityObservable,
) : BaseMviPresenter<
        MviView<BrandHubIntent, BrandHubState>,
        BrandHubState,
        BrandHubIntent,
        BrandHubAction>(
    initialState = BrandHubState.DEFAULT_STATE,
    initialIntent = BrandHubIntent.RefreshIntent,
    mviCore = {
        registerIntentResolvers {
            // Each refresh intent, the initial one included, maps to the same fetch action, so a
            // later refresh reruns the whole connectivity-driven load.
            resolver { _: BrandHubIntent.RefreshIntent -> BrandHubAction.FetchDataAction }
        }
        applyRxProcessor { _: BrandHubAction.FetchDataAction, _: BrandHubState ->
            connectivityObservable.delayedInternetConnectivityObservable()
                .switchMap { hasConnection ->
                    if (hasConnection) {
                        // Inside switchMap, every new connectivity value disposes the load in
                        // flight and starts a fresh one, so regaining a connection retries the
                        // fetch.
                        brandHubInteractor.getBrandHubPlayData(stationsModel)
                            .doAfterNext { brandHubPlayData ->
                                when {
                                    // Autoplay needs startPosition to be a valid index into items
                                    // and that item to be a BrandHubItem; otherwise the lookup or
                                    // cast throws and errors this stream.
                                    brandHubPlayData.shouldAutoplay -> {
                                        brandHubPlayData.items[brandHubPlayData.startPosition].let {
                                            val data = (it as BrandHubItem).brandData
                                            streamMultiplexer.playLive(data)
                                        }
                                    }
                                }
                            }
                            .map(BrandHubReducers::successReducer)
                            .toRx3Observable()
                            .compose(errorHandler.retryAndEmitValue(BrandHubReducers::errorReducer))
                            .startWithItem(BrandHubReducers.loadingReducer())
                    } else {
                        // Offline is reported through the same error reducer as network failures,
                        // using an UnknownHostException, with no loading state first.
                        Observable.just(BrandHubReducers.errorReducer(UnknownHostException()))
                    }
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .mergeWith(
                    brandHubInteractor.getMyRadioStream()
                        .toRx3Observable()
                        .observeOn(schedulers.main)
                        .addSideEffect {
                            // The second element of each My Radio emission is the stream
                            // identifier that brand and station id are read from.
                            navigation {
                                val brand =
                                    MyRadioStreamIdentifier.getBrand(it.second)
                                val stationId =
                                    MyRadioStreamIdentifier.getStationId(it.second)
                                navigate(
                                    BrandHubEffects.GoToMyRadio(
                                        brand = brand,
                                        stationId = stationId
                                    ), MY_RADIO_FRAGMENT
                                )
                            }
                        }
                        .map { BrandHubReducers.showMyRadioReducer() }
                        .subscribeOn(schedulers.background)
                )
        }
    }
) {
    override fun onAttach(view: MviView<BrandHubIntent, BrandHubState>) {
        super.onAttach(view)
        // The socket lifecycle starts only after the base class has attached the view.
        lifecycleRepository.start()
    }

    override fun onDetach(view: MviView<BrandHubIntent, BrandHubState>) {
        // Stopping comes before the base detach, which mirrors the order used in onAttach.
        lifecycleRepository.stop()
        super.onDetach(view)
    }

    companion object {
        /**
         * Tag passed along with the GoToMyRadio navigation effect.
         */
        private const val MY_RADIO_FRAGMENT = "my_radio_fragment"
    }
}
