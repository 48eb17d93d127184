/*
 * Hosts the registration screen's MVI state, starting from a default RegistrationState and the
 * InitialIntent, and hands intent handling to registrationIntentHandler. The constructor builds
 * that handler from its dependencies and gives it the same side-effect channel that the view model
 * exposes. Anything the handler sends into that channel therefore comes out of sideEffects.
 */
package com.global.account_access.ui.registration

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.CreateAccountUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.navigation.INavigator
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.user.social.SocialSignInUseCase
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The now parameter defaults to the current system date. Passing a fixed date instead gives the
 * handler a predictable "today".
 */
class RegistrationViewModel(
    navigator: INavigator,
    private val originScreen: String,
    private val schedulers: SchedulerProvider,
    private val createAccountUseCase: CreateAccountUseCase,
    private val analyticsLogger: AnalyticsLogger,
    private val socialSignInUseCase: SocialSignInUseCase,
    private val analytics: RegistrationAnalytics,
    private val sideEffectChannel: Channel<RegistrationSideEffects> = Channel(),
    now: () -> LocalDate = { LocalDate.now() }
) : BaseMviViewModel<RegistrationState, RegistrationIntent, RegistrationAction>(
    RegistrationState(),
    RegistrationIntent.InitialIntent,
    registrationIntentHandler(
        sideEffectChannel = sideEffectChannel,
        analyticsLogger = analyticsLogger,
        now = now,
        createAccountUseCase = createAccountUseCase,
        originScreen = originScreen,
        schedulers = schedulers,
        socialSignInUseCase = socialSignInUseCase,
        navigator = navigator,
        analytics = analytics,
    ),
) {
    // receiveAsFlow hands each side effect to only one collector. With the default rendezvous
    // Channel, a send waits until something is collecting.
    val sideEffects: Flow<RegistrationSideEffects> = sideEffectChannel.receiveAsFlow()
}
