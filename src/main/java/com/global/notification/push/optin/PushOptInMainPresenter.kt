/*
 * Drives the push opt-in screen as an MVI presenter. Each intent resolves to one action, and each
 * action's processor returns a stream of reducers over PushOptInMainState along with navigation
 * side effects. The initial intent loads the header image, and a yes or no answer is tracked in
 * analytics before the screen acts on it. Reducers apply in emission order, so a processor that
 * emits several of them decides what the view sees first.
 */
package com.global.notification.push.optin

import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.mvi.addSideEffect
import com.global.guacamole.storage.Preferences
import com.global.notification.push.NotificationsAnalytics
import com.global.stations.StationsModel
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable

/**
 * Each processor emits functions from the previous state to the next one, not whole states.
 */
private typealias Reducer = (PushOptInMainState) -> PushOptInMainState

/**
 * The push opt-in screen. The multi-brand app hands "notify me" on to the brand selector; a
 * single-brand app opts the user in itself and closes with its completion message.
 */
class PushOptInMainPresenter(
    interactor: PushOptinInteractor,
    brand: AppBrand,
    endpointConfigInteractor: EndpointConfigInteractor,
    schedulers: SchedulerProvider,
    analytics: NotificationsAnalytics,
    preferences: Preferences,
    stationsModel: StationsModel
) : BaseMviPresenter<MviView<PushOptInMainIntent, PushOptInMainState>, PushOptInMainState, PushOptInMainIntent, PushOptInMainAction>(
    defaultState = PushOptInMainState.DEFAULT_STATE,
    initialIntent = PushOptInMainIntent.InitialIntent,
    buildCore = {
        registerResolver(PushOptInMainIntent.InitialIntent::class) { PushOptInMainAction.LoadImageAction }
        registerResolver(PushOptInMainIntent.NotifyMeIntent::class) { PushOptInMainAction.NotifyMeAction }
        registerResolver(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent::class) { PushOptInMainAction.MarkScreenDoneAction }
        registerResolver(PushOptInMainIntent.CloseViewIntent::class) { PushOptInMainAction.CloseViewAction }

        val failed = { error: Throwable -> { state: PushOptInMainState -> state.copy(isLoading = false, errorMessage = error.message ?: "") } }

        // The brand's own picture is its station's full image; the multi-brand app (or a brand
        // with no station) uses the bundled one.
        registerProcessor(PushOptInMainAction.LoadImageAction::class.java) { _, _ ->
            val imageUrl = if (brand == AppBrand.Global) {
                // The multi-brand app never looks up a station and always gets the bundled-image
                // marker.
                io.reactivex.rxjava3.core.Single.just(PushOptInMainActivity.USE_GLOBAL_IMAGE)
            } else {
                // Takes only the first stations list and compares brandName, with spaces removed,
                // against the brand's enum name, ignoring case: a station named "Foo Bar" matches
                // a brand FOOBAR. If nothing matches, or the match has no fullImage, it falls back
                // to the bundled-image marker.
                stationsModel.stationsObservable.firstOrError().map { brands ->
                    brands.firstOrNull { it.brandName.replace(" ", "").equals(brand.name, ignoreCase = true) }
                        ?.fullImage?.let { endpointConfigInteractor.baseImageUrl + it }
                        ?: PushOptInMainActivity.USE_GLOBAL_IMAGE
                }
            }
            // The lookup is RxJava 3 while the presenter works on RxJava 2 observables, hence the
            // bridge. Results arrive on the main scheduler, and an error turns into the failure
            // reducer instead of ending the stream.
            RxJavaBridge.toV2Observable(imageUrl.observeOn(schedulers.main).toObservable())
                .map<Reducer> { url -> { state -> state.copy(isLoading = false, imageUrl = url) } }
                .onErrorReturn(failed)
        }

        registerProcessor(PushOptInMainAction.NotifyMeAction::class.java) { _, _ ->
            analytics.trackOptInAnswer(true)
            // The multi-brand app changes no state: the identity reducer only carries the side
            // effect, which opens the brand selector and then closes this screen.
            if (brand == AppBrand.Global) {
                Observable.just<Reducer> { state -> state }
                    .addSideEffect { navigation { navigate(PushOptInMainEffects.OpenBrandSelectorScreen); closeActivity() } }
            } else {
                // LBC gets its own completion text, and every other single brand shares CHANGES.
                val message = if (brand == AppBrand.Lbc) CompletionMessage.LBC_CHANGES else CompletionMessage.CHANGES
                // First comes the loading reducer, which also clears any old error. After optIn
                // completes on the background scheduler, the completion message follows with a
                // close side effect; if optIn errors, the failure reducer follows instead.
                RxJavaBridge.toV2Observable(
                    interactor.optIn().subscribeOn(schedulers.background).observeOn(schedulers.main)
                        .andThen(io.reactivex.rxjava3.core.Observable.just<Reducer> { state ->
                            state.copy(isLoading = false, completionMessage = message)
                        })
                ).addSideEffect { navigation { closeActivity() } }
                    .onErrorReturn(failed)
                    .startWith { state: PushOptInMainState -> state.copy(isLoading = true, errorMessage = null) }
            }
        }

        registerProcessor(PushOptInMainAction.MarkScreenDoneAction::class.java) { _, _ ->
            preferences.pushOptInNotificationScreenState.put(Preferences.PushOptInNotificationState.DONE.ordinal)
            // Stores DONE by its ordinal as soon as the processor runs and leaves the state
            // unchanged.
            Observable.just<Reducer> { state -> state }
        }

        registerProcessor(PushOptInMainAction.CloseViewAction::class.java) { _, _ ->
            analytics.trackOptInAnswer(false)
            // Records the no answer, then closes without changing state.
            Observable.just<Reducer> { state -> state }.addSideEffect { navigation { closeActivity() } }
        }
    }
)
