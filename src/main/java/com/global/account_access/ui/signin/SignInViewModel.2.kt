package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.navigation.INavigator
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.user.social.SocialSignInUseCase
import com.global.user.utils.SignInGateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The same channel is passed to the processor, which sends effects, and backs sideEffects below.
 * The default Channel() has no buffer, so a send waits until something collects it.
 */
class SignInViewModel(
    navigator: INavigator,
    analytics: RegistrationAnalytics,
    emailSignInUseCase: EmailSignInUseCase,
    socialSignInUseCase: SocialSignInUseCase,
    schedulerProvider: SchedulerProvider,
    signInGateManager: SignInGateManager,
    signInSideEffects: Channel<SignInSideEffects> = Channel()
) : BaseMviViewModel<SignInState, SignInIntent, SignInAction>(
    SignInState(),
    SignInIntent.LoadPageIntent,
    SignInProcessor(
        schedulerProvider = schedulerProvider,
        emailSignInUseCase = emailSignInUseCase,
        signInSideEffects = signInSideEffects,
        socialSignInUseCase = socialSignInUseCase,
        navigator = navigator,
        analytics = analytics,
        signInGateManager = signInGateManager
    )
) {
    /**
     * receiveAsFlow shares one channel, so each effect reaches only one collector even when
     * several collect.
     */
    val sideEffects: Flow<SignInSideEffects> = signInSideEffects.receiveAsFlow()
}
