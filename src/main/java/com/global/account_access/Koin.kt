/*
 * Builds the Koin definitions for the account access screens: one shared navigation helper and one
 * shared analytics object, three view models, and three use cases, with constructor arguments
 * resolved by type from the loaded modules.
 */
package com.global.account_access

import com.global.account_access.api.NavigateOldRegistration
import com.global.account_access.navigation.NavigateOldRegistrationImpl
import com.global.account_access.ui.account_gate.AccountGateViewModel
import com.global.account_access.ui.registration.RegistrationViewModel
import com.global.account_access.ui.signin.SignInViewModel
import com.global.account_access.domain.CreateAccountUseCase
import com.global.account_access.domain.EmailSignInUseCase
import com.global.user.social.SocialSignInUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val accountAccessModule = module {

    // One instance is created on first use and returned to anything that asks for
    // NavigateOldRegistration.
    singleOf(::NavigateOldRegistrationImpl) { bind<NavigateOldRegistration>() }

    viewModelOf(::AccountGateViewModel)

    // The String parameter must be supplied by the caller when requesting the view model
    viewModel { params ->
        RegistrationViewModel(
            get(),
            params.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // All six arguments come from the graph by type, so each needs a matching definition in a
    // loaded module.
    viewModel {
        SignInViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Each injection gets a new use case instance, so no instance is shared between view models.
    factoryOf(::EmailSignInUseCase)
    factoryOf(::SocialSignInUseCase)
    factoryOf(::CreateAccountUseCase)

    // A single RegistrationAnalyticsImpl is reused by every consumer of RegistrationAnalytics.
    singleOf(::RegistrationAnalyticsImpl) { bind<RegistrationAnalytics>() }
}
