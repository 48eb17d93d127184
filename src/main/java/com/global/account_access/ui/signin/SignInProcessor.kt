/*
 * Wires the sign-in screen onto its MVI core, with intent resolvers registered before any action
 * handler. Six Rx processors are then applied, each given only the dependencies it needs. The
 * email, Apple, Facebook and SocialX handlers report back through signInSideEffects on the view
 * model's scope, while the forgot-password and create-one handlers get no channel.
 */
package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.navigation.INavigator
import com.global.user.social.SocialSignInUseCase
import com.global.user.utils.SignInGateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Installed on the sign-in MVI core: registers the intent resolvers, then one handler per action type.
 */
internal class SignInProcessor(
    private val schedulerProvider: SchedulerProvider,
    private val emailSignInUseCase: EmailSignInUseCase,
    private val signInSideEffects: Channel<SignInSideEffects>,
    private val socialSignInUseCase: SocialSignInUseCase,
    private val navigator: INavigator,
    private val analytics: RegistrationAnalytics,
    private val signInGateManager: SignInGateManager
) : (MviCore<SignInState, SignInIntent, SignInAction>, CoroutineScope) -> Unit {

    /**
     * The core and scope come in per call, so one instance can wire any core it is handed.
     */
    override fun invoke(core: MviCore<SignInState, SignInIntent, SignInAction>, viewModelScope: CoroutineScope) {
        // The resolvers receive the core itself, not the processor's dependencies.
        core.registerIntentResolvers(RegisterIntentResolvers(core))
        core.applyRxProcessor(SignInClickHandler(core, schedulerProvider, emailSignInUseCase, viewModelScope, signInSideEffects))
        core.applyRxProcessor(AppleClickHandler(socialSignInUseCase, navigator, viewModelScope, signInSideEffects))
        core.applyRxProcessor(FacebookClickHandler(socialSignInUseCase, navigator, viewModelScope, signInSideEffects))
        core.applyRxProcessor(SocialXClickReducer(socialSignInUseCase, navigator, viewModelScope, signInSideEffects))
        // This handler needs only the core, no use case or channel.
        core.applyRxProcessor(ForgotPasswordClickHandler(core))
        // Receives analytics and the gate manager, with no scope or side-effect channel.
        core.applyRxProcessor(CreateOneFreeReducer(analytics, signInGateManager))
    }
}
