/*
 * Toggles a podcast show's subscription and reports progress as SubscriptionState values. A
 * signed-out user gets a sign-in gate. Otherwise the current state is looked up by href, and the
 * model subscribes or unsubscribes by id; on success the show's repo entry is updated by href.
 * Each action emits a transitional state first, then a final state. A failed action emits the
 * state from before the attempt. Failures post an error to the message bus, worded for no network
 * when connectivity reports none.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IResourceProvider
import com.global.core.R
import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.impl.PodcastsAnalytics
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class PodcastSubscriptionInteractor(
    private val podcastSubscriptionsModel: PodcastSubscriptionsModel,
    private val podcastsRepo: IPodcastsRepo,
    private val signInUserModel: ISignInUserModel,
    private val messageBus: IMessageBus,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val resourceProvider: IResourceProvider,
    private val schedulers: SchedulerProvider,
    private val podcastAnalytics: PodcastsAnalytics
) {

    /**
     * Transitional values (Subscribing, Unsubscribing) always come before the matching final value
     * in one action's stream.
     */
    sealed class SubscriptionState {
        object ShowSignInGate : SubscriptionState()
        object Subscribing : SubscriptionState()
        object Subscribed : SubscriptionState()
        object Unsubscribing : SubscriptionState()
        object Unsubscribed : SubscriptionState()
    }

    /**
     * The current state is read once, and the opposite action is chosen: subscribed →
     * Unsubscribing, Unsubscribed. Signed out never touches the model.
     */
    fun toggleSubscription(href: String, id: String): Observable<SubscriptionState> {
        return if (!signInUserModel.isSignedIn) {
            Observable.just(SubscriptionState.ShowSignInGate)
        } else {
            podcastSubscriptionsModel.isSubscribed(href)
                .observeOn(schedulers.main)
                .flatMapObservable { isSubscribed ->
                    if (isSubscribed) {
                        unsubscribeFromPodcast(id, href)
                    } else {
                        subscribeToPodcast(id, href)
                    }
                }.doOnError {
                    showErrorMessage(connectivityManager.status == ConnectivityStatus.NO_CONNECTION)
                }
        }
    }

    /**
     * Does not check sign-in, and ignores the emitted states. An already-subscribed show yields an
     * empty stream, so nothing happens.
     */
    fun subscribeIfNotSubscribed(href: String, id: String) {
        podcastSubscriptionsModel.isSubscribed(href)
            .flatMapObservable { isSubscribed ->
                if (!isSubscribed) {
                    subscribeToPodcast(id, href)
                } else {
                    Observable.empty<SubscriptionState>()
                }
            }.subscribeBy(onError = {
                showErrorMessage(connectivityManager.status == ConnectivityStatus.NO_CONNECTION)
            })
    }

    /**
     * Emits Subscribing at once, then Subscribed only after both subscribeTo and the repo update
     * succeed. If either fails: Subscribing, then Unsubscribed plus an error message.
     */
    private fun subscribeToPodcast(
        id: String,
        href: String
    ): Observable<SubscriptionState> {
        return podcastSubscriptionsModel.subscribeTo(id)
            .flatMap {
                // Analytics is recorded after subscribeTo succeeds but before the repo update, so
                // it still fires if that update fails.
                podcastAnalytics.subscribe(id)
                podcastsRepo.updateSubscription(href, true)
            }
            .flatMapObservable {
                Observable.just(SubscriptionState.Subscribed as SubscriptionState)
            }
            .startWithItem(SubscriptionState.Subscribing)
            .onErrorReturn {
                showErrorMessage(connectivityManager.status == ConnectivityStatus.NO_CONNECTION)
                SubscriptionState.Unsubscribed
            }
    }

    /**
     * Mirror of subscribeToPodcast. Success gives Unsubscribing, Unsubscribed; failure gives
     * Unsubscribing, Subscribed.
     */
    private fun unsubscribeFromPodcast(id: String, href: String): Observable<SubscriptionState> {
        return podcastSubscriptionsModel.unsubscribeFrom(id)
            .flatMap {
                podcastAnalytics.unsubscribe(id)
                podcastsRepo.updateSubscription(href, false)
            }
            .flatMapObservable {
                Observable.just(SubscriptionState.Unsubscribed as SubscriptionState)
            }
            .startWithItem(SubscriptionState.Unsubscribing)
            .onErrorReturn {
                showErrorMessage(connectivityManager.status == ConnectivityStatus.NO_CONNECTION)
                SubscriptionState.Subscribed
            }
    }

    /**
     * Re-evaluated on every sign-in state change. Signed out yields false without querying the
     * model.
     */
    fun isSubscribed(href: String): Observable<Boolean> {
        return signInUserModel.signInStateObservable.flatMap {
            when (it) {
                SignInState.SIGNED_IN -> podcastSubscriptionsModel.isSubscribedObservable(href)
                SignInState.SIGNED_OUT -> Observable.just(false)
            }
        }
    }

    /**
     * With no connectivity, posts the network title and the try-again description. Otherwise posts
     * only the unexpected-error title.
     */
    private fun showErrorMessage(noConnectivity: Boolean = false) {
        if (noConnectivity) {
            messageBus.postMessage(
                ErrorMessage(resourceProvider.getString(R.string.error_network_title),
                    resourceProvider.getString(R.string.error_network_description_try_again))
            )
        } else messageBus.postMessage(
            ErrorMessage(
                resourceProvider.getString(R.string.error_unexpected_title))
        )
    }
}
