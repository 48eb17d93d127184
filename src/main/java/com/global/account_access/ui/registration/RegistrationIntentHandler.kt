/*
 * Builds the function that the registration MVI core runs with its coroutine scope to wire up the
 * whole registration flow. Intents are first turned into actions by the resolvers, and then each
 * action reaches the processors applied below. A single RegistrationSteps is created per
 * invocation and passed to every step and create-account handler, so all of them work out the next
 * route and progress from the same step order. Handlers that need to reach the screen post side
 * effects on sideEffectChannel from the given scope. Handlers that call use cases or navigation
 * are applied as Rx processors, and the rest are applied as sequential processors.
 */
package com.global.account_access.ui.registration

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.CreateAccountUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.navigation.INavigator
import com.global.user.social.SocialSignInUseCase
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Installed on the registration MVI core: one resolver per intent, then one handler per action.
 * All step handlers share one RegistrationSteps.
 */
internal fun registrationIntentHandler(
    sideEffectChannel: Channel<RegistrationSideEffects>,
    analyticsLogger: AnalyticsLogger,
    now: () -> LocalDate,
    createAccountUseCase: CreateAccountUseCase,
    originScreen: String,
    schedulers: SchedulerProvider,
    socialSignInUseCase: SocialSignInUseCase,
    navigator: INavigator,
    analytics: RegistrationAnalytics,
): MviCore<RegistrationState, RegistrationIntent, RegistrationAction>.(CoroutineScope) -> Unit = { scope ->
    val steps = RegistrationSteps()
    registerIntentResolvers {
        // All resolvers are registered in this one block before any processor is applied, so every
        // intent kind listed here has a resolver before actions start flowing.
        resolver(InitialIntentToAction)
        resolver(StartListeningClickedToAction)
        resolver(OnFacebookClickedToAction)
        resolver(OnAppleClickedToAction)
        resolver(TryAnotherEmailClickedToAction)
        resolver(CountryNextClickedToAction)
        resolver(CreateAccountClickedToAction)
        // The per-step Next resolvers feed the step reducers below, which store the validated
        // value and navigate only when validation succeeds.
        resolver(DateOfBirthNextClickedToAction)
        resolver(EmailNextClickedToAction)
        resolver(GenderNextClickedToAction)
        resolver(NameNextClickedToAction)
        resolver(PasswordNextClickedToAction)
        resolver(PostcodeNextClickedToAction)
        // Field tracking and text-change intents lead to the analytics-backed reducers, which
        // receive analytics and analyticsLogger, not the steps or the channel.
        resolver(OnFormFieldTrackingIntentToAction)
        resolver(OnFieldTextChangedToAction)
        resolver(LoadingToAction)
        resolver(OnCustomerSupportEmailErrorToAction)
    }
    applySequentialProcessor(LoadingReducer)
    applySequentialProcessor(FieldChangedReducer(analyticsLogger))
    applySequentialProcessor(FormFieldTrackingReducer(analytics))
    applySequentialProcessor(CustomerSupportEmailErrorReducer(scope, sideEffectChannel))
    applySequentialProcessor(TryAnotherEmailReducer(scope, sideEffectChannel))
    applySequentialProcessor(EmailNextReducer(steps, scope, sideEffectChannel))
    applySequentialProcessor(PasswordNextReducer(steps, scope, sideEffectChannel))
    applySequentialProcessor(NameNextReducer(steps, scope, sideEffectChannel))
    applySequentialProcessor(DateOfBirthNextReducer(now, steps, scope, sideEffectChannel))
    applySequentialProcessor(GenderNextClickedHandler(steps, scope, sideEffectChannel))
    applySequentialProcessor(CountryNextClickedHandler(steps, scope, sideEffectChannel))
    applySequentialProcessor(PostcodeNextClickedHandler(steps, scope, sideEffectChannel))
    applyRxProcessor(CreateAccountClickedHandler(createAccountUseCase, originScreen, schedulers, steps, scope, sideEffectChannel))
    applyRxProcessor(StartListeningEffect(this))
    applyRxProcessor(AppleSignInReducer(socialSignInUseCase, originScreen, scope, sideEffectChannel, navigator))
    applyRxProcessor(FacebookSignInReducer(socialSignInUseCase, originScreen, scope, sideEffectChannel, navigator))
}
