/*
 * Drives the additional-data sign-in screen as an MVI presenter: each intent is mapped by a
 * resolver to an action, and each action type has its own processor stream that turns it into
 * reducer results. Loading fetches the account, abort leaves for the main activity, and submit
 * validates the form before saving it. Account calls run on the background scheduler and deliver
 * results on the main scheduler. Because each processor uses switchMap, a new action of the same
 * type drops any request still in flight.
 */
package com.global.user.presenters

import com.global.core.view.resetErrorState
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.addSideEffect
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.navigation.links.MainActivityLink
import com.global.user.UserAnalytics
import com.global.user.interactors.UserAccountInteractor
import com.global.user.presenters.AdditionalDataAction.LoadAccountAction
import com.global.user.presenters.AdditionalDataAction.SubmitAction
import com.global.user.presenters.AdditionalDataIntent.LoadAccountIntent
import com.global.user.presenters.AdditionalDataIntent.SubmitIntent
import com.global.user.presenters.AdditionalDataReducers.empty
import com.global.user.presenters.AdditionalDataReducers.loading
import com.global.user.presenters.AdditionalDataReducers.onAccountReady
import com.global.user.views.signin.AdditionalDataFragment
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom

internal class AdditionalDataPresenter(
    private val userAccountInteractor: UserAccountInteractor,
    private val messageBus: IMessageBus,
    private val analytics: UserAnalytics,
    private val schedulersProvider: SchedulerProvider,
) : BaseMviPresenter<AdditionalDataFragment, AdditionalDataState, AdditionalDataIntent, AdditionalDataAction>(
    defaultState = AdditionalDataState.DEFAULT_STATE, initialIntent = LoadAccountIntent,
    buildCore = {

        registerIntentResolvers {
            intentResolverMap.put(LoadAccountIntent::class) {
                // Resolvers are keyed by intent class, so this guard fails only if a resolver is
                // registered under the wrong key. It throws instead of emitting a mismatched
                // action.
                if (it !is LoadAccountIntent) {
                    throw Exception("Intent type ${it::class} is trying to be resolved with ${LoadAccountIntent::class} intent resolver")
                }

                // The matching processor below ignores the current state and switches to a fresh
                // getAccount() stream. Each item from that stream is mapped through
                // onAccountReady.
                AdditionalDataAction.LoadAccountAction
            }
        }

        processorStreamList += { actionStream ->
            actionStream.ofType<LoadAccountAction>()
                .withLatestFrom(stateRelay)
                .switchMap { (_, _) ->
                    userAccountInteractor.getAccount()
                        .subscribeOn(schedulersProvider.background.toRx2Scheduler())
                        .observeOn(schedulersProvider.main.toRx2Scheduler())
                        .map { onAccountReady(it) }
                }
        }

        registerIntentResolvers {
            intentResolverMap.put(AdditionalDataIntent.AbortIntent::class) {
                if (it !is AdditionalDataIntent.AbortIntent) {
                    throw Exception("Intent type ${it::class} is trying to be resolved with ${AdditionalDataIntent.AbortIntent::class} intent resolver")
                }

                // Abort emits a single empty() result and attaches navigation that closes this
                // activity and opens MainActivityLink. The stream also passes through the
                // incomplete-finalisation analytics transformer.
                AdditionalDataAction.AbortAction
            }
        }

        processorStreamList += { actionStream ->
            actionStream.ofType<AdditionalDataAction.AbortAction>()
                .withLatestFrom(stateRelay)
                .switchMap { (_, _) ->


                    Observable.just(empty())
                        .addSideEffect {
                            navigation { _ ->
                                closeActivity()
                                navigate(MainActivityLink)
                            }
                        }
                        .compose(analytics.logProfileFinalisationIncomplete())
                }
        }

        registerIntentResolvers {
            intentResolverMap.put(SubmitIntent::class) {
                if (it !is SubmitIntent) {
                    throw Exception("Intent type ${it::class} is trying to be resolved with ${SubmitIntent::class} intent resolver")
                }
                // The intent's pattern is carried as dateFormatPattern and later passed to
                // updateUserAccountDetails together with the form data.
                SubmitAction(
                    dateFormatPattern = it.pattern,
                    formData = it.formData
                )
            }
        }

        processorStreamList += { actionStream ->
            actionStream.ofType<SubmitAction>()
                .withLatestFrom(stateRelay)
                .switchMap { (action, _) ->

                    action.formData.resetErrorState()

                    // Error marks left on the form by an earlier attempt are reset just before
                    // this check. An invalid form yields only empty(), with no loading state and
                    // no request.
                    if (userAccountInteractor.isFormValid(action.formData)) {

                        // startWith puts loading() ahead of the update results. The scheduler
                        // operators are applied after it, so loading() is also delivered on the
                        // main scheduler.
                        userAccountInteractor.updateUserAccountDetails(
                            userDetails = action.formData,
                            pattern = action.dateFormatPattern
                        )
                            .doOnNext {
                                analytics.logProfileFinalisationComplete()
                            }
                            .map {
                                // Each successful update becomes empty(), and only this success
                                // path reaches the navigation side effect. An error skips both the
                                // map and addSideEffect.
                                empty()
                            }
                            .addSideEffect {
                                navigation { _ ->
                                    closeActivity()
                                    navigate(MainActivityLink)
                                }
                            }
                            .onErrorReturn {
                                // The error is caught inside switchMap, so the outer processor
                                // stream stays subscribed for later submits. A null message
                                // becomes an empty title, and the state falls back to empty()
                                // without any navigation.
                                messageBus.postMessage(
                                    ErrorMessage(
                                        title = it.message.orEmpty()
                                    )
                                )
                                empty()
                            }
                            .startWith(loading())
                            .subscribeOn(schedulersProvider.background.toRx2Scheduler())
                            .observeOn(schedulersProvider.main.toRx2Scheduler())

                    } else Observable.just(empty())
                }

        }
    }
)
