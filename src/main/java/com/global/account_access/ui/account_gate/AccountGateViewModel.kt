/*
 * Turns account gate intents into actions, and each action into a processor that emits a reducer
 * for AccountGateState. LoadPageIntent is the initial intent, so the page load runs when the view
 * model starts. The load reads the sign-in links and background image sizes from the global
 * config; when accountGate or its backgroundImageDTO is null, default Compact and Medium sizes are
 * used. Each of the three click processors logs an analytics event with the origin screen and
 * signInGateManager's visit count before emitting its reducer.
 */
package com.global.account_access.ui.account_gate

import com.global.account_access.RegistrationAnalytics
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.account_gate.BackgroundSize
import com.global.guacamole.mvi3.addSideEffect
import com.global.guacamole.mvi3.identityComposeReducer
import com.global.guacamole.mvi3.resolver
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.user.utils.SignInGateManager
import io.reactivex.rxjava3.core.Observable

/**
 * Only globalConfigInteractor is kept as a property; analytics and signInGateManager are plain
 * constructor parameters that setupIntentProcessorCore can use because the lambda is written in
 * the constructor call.
 */
class AccountGateViewModel(
    private val globalConfigInteractor: GlobalConfigInteractor,
    analytics: RegistrationAnalytics,
    signInGateManager: SignInGateManager
) : BaseMviViewModel<AccountGateState, AccountGateIntent, AccountGateAction>(
    initialState = AccountGateState(),
    initialIntent = AccountGateIntent.LoadPageIntent,
    setupIntentProcessorCore = {

        registerIntentResolvers {
            // Resolvers are keyed by intent class, and each one maps an intent to the action of
            // the same name.
            intentResolverMap.apply {
                // LoadPageIntent carries no data, so its resolver ignores the intent and returns
                // the singleton action.
                put(
                    AccountGateIntent.LoadPageIntent::class,
                    resolver<AccountGateIntent.LoadPageIntent> { _ -> AccountGateAction.LoadPageAction }
                )

                // Click intents pass originScreen straight through so their processors can tag
                // analytics with it.
                put(
                    AccountGateIntent.OnMaybeLaterClickIntent::class,
                    resolver<AccountGateIntent.OnMaybeLaterClickIntent> { intent ->
                        AccountGateAction.OnMaybeLaterClickAction(originScreen = intent.originScreen)
                    }
                )

                put(
                    AccountGateIntent.OnSignInClickIntent::class,
                    resolver<AccountGateIntent.OnSignInClickIntent> { intent ->
                        AccountGateAction.OnSignInClickAction(originScreen = intent.originScreen)
                    }
                )

                put(
                    AccountGateIntent.OnCreateAccountClickIntent::class,
                    resolver<AccountGateIntent.OnCreateAccountClickIntent> { intent ->
                        AccountGateAction.OnCreateAccountClickAction(originScreen = intent.originScreen)
                    }
                )
            }
        }

        // Load the sign-in links and the background images from the global config
        applyRxProcessor<AccountGateAction.LoadPageAction> { _, _ ->
            Observable.just(
                AccountGateReducers.getGlobalConfigLinks(
                    termsUse = globalConfigInteractor.getFeatures().signIn.links.termsConditionsLink,
                    privacyPolicy = globalConfigInteractor.getFeatures().signIn.links.privacyPolicyLink,
                    resetPasswordLink = globalConfigInteractor.getFeatures().signIn.links.resetPasswordLink,
                    backgroundImageCompact = globalConfigInteractor.getFeatures().signIn.accountGate?.backgroundImageDTO?.compact ?: BackgroundSize.Compact(),
                    backgroundImageMedium = globalConfigInteractor.getFeatures().signIn.accountGate?.backgroundImageDTO?.medium ?: BackgroundSize.Medium()
                )
            )
        }
        applyRxProcessor<AccountGateAction.OnMaybeLaterClickAction> { action, _ ->
            analytics.logAccountGateDismissed(
                origin = action.originScreen,
                visit = signInGateManager.totalVisits.get()
            )
            // The state stays unchanged; closing the screen happens only through the navigation
            // side effect attached below.
            Observable.just(identityComposeReducer<AccountGateState>())
                .addSideEffect { navigation { closeActivity() } }
        }
        applyRxProcessor<AccountGateAction.OnSignInClickAction> { action, _ ->
            analytics.logSignInStarted(
                origin = action.originScreen,
                visit = signInGateManager.totalVisits.get()
            )
            // No side effect is attached here, so only the sign-in analytics event is logged and
            // the state stays unchanged.
            Observable.just(identityComposeReducer())
        }
        applyRxProcessor<AccountGateAction.OnCreateAccountClickAction> { action, _ ->
            analytics.logSignUpStarted(action.originScreen, signInGateManager.totalVisits.get())
            // Works like sign-in, but logs sign-up start, passing origin and visit count by
            // position.
            Observable.just(identityComposeReducer())
        }
    }
)
