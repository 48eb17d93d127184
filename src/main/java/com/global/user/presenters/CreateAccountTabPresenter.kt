/*
 * Runs the create-account tab of the sign-in screen as an MVI presenter: intents from the fragment
 * are resolved into actions, actions feed Rx processors, and each processor emits a reducer for
 * CreateAccountTabState. The base presenter is given DEFAULT_STATE and GetReasonsIntent, and that
 * intent's action is handled by two processors, one loading sign-in reasons and one reading legal
 * and why-register links from the feature config. Sign-up and why-to-register intents only log
 * analytics before becoming actions, while link presses lead to an external-link navigation
 * effect.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.addSideEffect
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.presenters.CreateAccountTabAction.GetReasonsAction
import com.global.user.presenters.CreateAccountTabAction.OpenLinkAction
import com.global.user.presenters.CreateAccountTabAction.SignUpAction
import com.global.user.presenters.CreateAccountTabAction.WhyToRegisterAction
import com.global.user.presenters.CreateAccountTabEffects.OpenChromeLink
import com.global.user.presenters.CreateAccountTabIntent.LinkPressedIntent
import com.global.user.presenters.CreateAccountTabIntent.SignUpIntent
import com.global.user.presenters.CreateAccountTabIntent.WhyToRegisterIntent
import com.global.user.presenters.CreateAccountTabReducers.dummyReducer
import com.global.user.presenters.CreateAccountTabReducers.linksReducer
import com.global.user.presenters.CreateAccountTabReducers.onReasonsReadyReducer
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.CreateAccountTabFragment
import io.reactivex.Observable

/**
 * Gate state and origin screen are passed as lambdas and called at each intent, so analytics get
 * the values current at that moment rather than at construction.
 */
class CreateAccountTabPresenter(private val getSignInGateState: () -> SignInGateManager.SignInGateState?,
                                private val getOriginScreen: () -> String,
                                private val signInGateManager: SignInGateManager,
                                private val resourceProvider: IResourceProvider,
                                private val globalConfigInteractor: GlobalConfigInteractor,
                                private val analytics: UserAnalytics,
                                private val schedulersProvider: SchedulerProvider)
    : BaseMviPresenter<CreateAccountTabFragment, CreateAccountTabState, CreateAccountTabIntent, CreateAccountTabAction>(
    CreateAccountTabState.DEFAULT_STATE, CreateAccountTabIntent.GetReasonsIntent, {

    registerIntentResolvers {

        resolver { _: CreateAccountTabIntent.GetReasonsIntent ->
            GetReasonsAction
        }
    }

    /**
     * Both this processor and the next accept GetReasonsAction, so one such action yields two
     * reducers, reasons and links.
     */
    processorStreamList.add(applyRxProcessor { action: GetReasonsAction, state ->

        Observable.fromCallable {
            // Reading reasons inside fromCallable makes the read run on the background scheduler;
            // onErrorReturn below sits after observeOn, so a failed read or map still emits one
            // reducer built from the five resource strings.
            signInGateManager.reasons
        }.subscribeOn(schedulersProvider.background.toRx2Scheduler())
                .observeOn(schedulersProvider.main.toRx2Scheduler())
                .map { reasons -> reasons.map { it.text } }
                .onErrorReturn { getDefaultReasons(resourceProvider) }
                .map { onReasonsReadyReducer(it) }
    })

    /**
     * No scheduler is set here, so the config read runs on whichever thread subscribes the
     * processor.
     */
    processorStreamList.add(applyRxProcessor { action: GetReasonsAction, state ->
        Observable.fromCallable {
            globalConfigInteractor.getFeatures().signIn.links.run {
                linksReducer(this.termsConditionsLink, this.privacyPolicyLink, this.whyToRegisterLink)
            }
        }
    })

    registerIntentResolvers {
        // When the gate-state lambda returns any non-null state, the event also carries the total
        // visit count and the intent's screen; otherwise only the origin screen is sent.
        resolver { signUpIntent: SignUpIntent ->

                    if (getSignInGateState.isLaunchGate())
                        analytics.logCreateAccount(getOriginScreen(),
                                signInGateManager.totalVisits.get(),
                                signUpIntent.screen)
                    else
                        analytics.logCreateAccount(getOriginScreen())

                    // Logging happens synchronously during resolution, before SignUpAction reaches
                    // any processor.
                    SignUpAction
                }

        // The fixed "create_account" label is sent with the origin screen.
        resolver { _: WhyToRegisterIntent ->
                    analytics.logWhyToRegisterSelected(getOriginScreen(), "create_account")
                    WhyToRegisterAction
                }
    }

    registerIntentResolvers {
        resolver { intent: LinkPressedIntent ->
            OpenLinkAction(intent.link)
        }
    }

    processorStreamList.add(
            applyRxProcessor { action: OpenLinkAction, _ ->
                Observable.just(action)
                        .addSideEffect {
                            // Navigation runs as a side effect on the passing action, and the
                            // following map still emits dummyReducer so the stream yields a
                            // reducer for each link press.
                            navigation {
                                navigate(OpenChromeLink(action.link))
                            }
                        }.map { dummyReducer() }
            }
    )

}) {

    companion object {
        /**
         * Fallback when reading reasons fails: five localized strings, in resource order one to
         * five.
         */
        private fun getDefaultReasons(resourceProvider: IResourceProvider) = listOf(
                resourceProvider.getString(R.string.sign_in_reason_1),
                resourceProvider.getString(R.string.sign_in_reason_2),
                resourceProvider.getString(R.string.sign_in_reason_3),
                resourceProvider.getString(R.string.sign_in_reason_4),
                resourceProvider.getString(R.string.sign_in_reason_5))

        /**
         * Invokes the lambda each time, so a gate counts as launched whenever it currently returns
         * a non-null state.
         */
        private fun ( () -> SignInGateManager.SignInGateState?).isLaunchGate() = this() != null
    }
}
