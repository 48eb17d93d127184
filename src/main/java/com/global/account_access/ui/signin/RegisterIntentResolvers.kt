package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviCore

/**
 * Resolvers are keyed by concrete intent class, so each SignInIntent subtype listed here is routed
 * to exactly one resolver. An intent class left out of this list gets no resolver from this
 * function.
 */
internal class RegisterIntentResolvers(
    private val core: MviCore<SignInState, SignInIntent, SignInAction>,
) : Function1<MviCore.IntentsBuilder<SignInState, SignInIntent, SignInAction>, Unit> {
    override fun invoke(intentsBuilder: MviCore.IntentsBuilder<SignInState, SignInIntent, SignInAction>) {
        with(core) {
            intentResolverMap[SignInIntent.LoadPageIntent::class] = LoadPageIntentResolver(LoadPageResolver)
            intentResolverMap[SignInIntent.OnFacebookClickIntent::class] =
                OnFacebookClickIntentResolver(OnFacebookClickResolver)
            intentResolverMap[SignInIntent.OnAppleClickIntent::class] =
                OnAppleClickIntentResolver(OnAppleClickResolver)
            intentResolverMap[SignInIntent.OnXClickIntent::class] =
                OnXClickIntentResolver(OnXClickResolver)
            intentResolverMap[SignInIntent.OnForgotPasswordClickIntent::class] =
                OnForgotPasswordClickIntentResolver(OnForgotPasswordClickResolver)
            intentResolverMap[SignInIntent.OnSignInClickIntent::class] =
                OnSignInClickIntentResolver(OnSignInClickResolver)
            intentResolverMap[SignInIntent.OnCreateOneFreeIntent::class] =
                OnCreateOneFreeIntentResolver(OnCreateOneFreeResolver)
        }
    }
}
