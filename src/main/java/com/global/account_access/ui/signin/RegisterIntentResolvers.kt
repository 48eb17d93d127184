/*
 * Registers a resolver on the MVI core for each of seven sign-in intent types. Each resolver is
 * built around the mapper that matches its intent.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviCore

internal class RegisterIntentResolvers(
    private val core: MviCore<SignInState, SignInIntent, SignInAction>,
) : Function1<MviCore.IntentsBuilder, Unit> {
    override fun invoke(intentsBuilder: MviCore.IntentsBuilder) {
        // Resolvers go onto the core held by this class, not through the intentsBuilder that is
        // passed in.
        with(core) {
            // An intent type with no line here gets no resolver from this class.
            registerResolver(SignInIntent.LoadPageIntent::class, LoadPageResolver(LoadPageMapper))
            registerResolver(SignInIntent.OnFacebookClickIntent::class, OnFacebookClickResolver(OnFacebookClickMapper))
            registerResolver(SignInIntent.OnAppleClickIntent::class, OnAppleClickResolver(OnAppleClickMapper))
            registerResolver(SignInIntent.OnXClickIntent::class, OnXClickResolver(OnXClickMapper))
            registerResolver(SignInIntent.OnForgotPasswordClickIntent::class, OnForgotPasswordClickResolver(OnForgotPasswordClickMapper))
            registerResolver(SignInIntent.OnSignInClickIntent::class, OnSignInClickResolver(OnSignInClickMapper))
            registerResolver(SignInIntent.OnCreateOneFreeIntent::class, OnCreateOneFreeResolver(OnCreateOneFreeMapper))
        }
    }
}
