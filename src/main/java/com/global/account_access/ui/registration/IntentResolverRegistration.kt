/*
 * Fills the MVI core's intent resolver map so that each registration intent type is paired with a
 * resolver built from its matching mapper. The map is keyed by the intent's Kotlin class and gets
 * seventeen entries here, one for each intent type. invoke writes into the core it was built with.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviCore

internal class IntentResolverRegistration(private val core: MviCore<RegistrationState, RegistrationIntent, RegistrationAction>) : (MviCore.IntentsBuilder<RegistrationState>) -> Unit {
    override fun invoke(builder: MviCore.IntentsBuilder<RegistrationState>) {
        // Every key is a distinct class, so no assignment in this method replaces another. An
        // intent class left out of this list gets no resolver from this method.
        core.intentResolverMap[RegistrationIntent.OnAppleClicked::class] = AppleClickedResolver(AppleClickedMapper)
        core.intentResolverMap[RegistrationIntent.OnFacebookClicked::class] = FacebookClickedResolver(FacebookClickedMapper)
        core.intentResolverMap[RegistrationIntent.TryAnotherEmailClicked::class] = TryAnotherEmailClickedResolver(TryAnotherEmailClickedMapper)
        core.intentResolverMap[RegistrationIntent.InitialIntent::class] = InitialIntentResolver(InitialIntentMapper)
        core.intentResolverMap[RegistrationIntent.StartListeningClicked::class] = StartListeningClickedResolver(StartListeningClickedMapper)
        core.intentResolverMap[RegistrationIntent.Loading::class] = LoadingResolver(LoadingMapper)
        // Field text changes and form field tracking are registered next to the button clicks, so
        // typing and tracking go through the same resolver map as navigation.
        core.intentResolverMap[RegistrationIntent.OnFieldTextChanged::class] = FieldTextChangedResolver(FieldTextChangedMapper)
        core.intentResolverMap[RegistrationIntent.EmailNextClicked::class] = EmailNextClickedResolver(EmailNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.NameNextClicked::class] = NameNextClickedResolver(NameNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.GenderNextClicked::class] = GenderNextClickedResolver(GenderNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.PasswordNextClicked::class] = PasswordNextClickedResolver(PasswordNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.OnCustomerSupportEmailError::class] = CustomerSupportEmailErrorResolver(CustomerSupportEmailErrorMapper)
        core.intentResolverMap[RegistrationIntent.DateOfBirthNextClicked::class] = DateOfBirthNextClickedResolver(DateOfBirthNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.CountryNextClicked::class] = CountryNextClickedResolver(CountryNextClickedMapper)
        core.intentResolverMap[RegistrationIntent.PostcodeNextClicked::class] = PostcodeNextClickedResolver(PostcodeNextClickedMapper)
        // Account creation is registered like the per-step Next intents, with its own resolver and
        // mapper pair.
        core.intentResolverMap[RegistrationIntent.CreateAccountClicked::class] = CreateAccountClickedResolver(CreateAccountClickedMapper)
        core.intentResolverMap[RegistrationIntent.OnFormFieldTrackingIntent::class] = FormFieldTrackingIntentResolver(FormFieldTrackingIntentMapper)
    }
}
