/*
 * Declares the Koin module for the user account feature, wiring the Gigya handlers, sign-in model,
 * form validation, presenters, behaviors, error converters and analytics. Entries declared with
 * single or singleOf are created once per Koin container, on first request, and then reused.
 * Entries declared with factory or factoryOf are built anew on each request. Constructor
 * references let Koin resolve each constructor parameter from this module or from other modules
 * loaded alongside it.
 */
package com.global.user

import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.guacamole.data.bff.account.AccountApi
import com.global.user.behaviors.SignInBehavior
import com.global.user.gigya.GigyaChangePasswordHandler
import com.global.user.gigya.GigyaEmailSignInHandler
import com.global.user.gigya.GigyaEmailSignUpHandler
import com.global.user.gigya.GigyaGetAccountInfoHandler
import com.global.user.gigya.GigyaInitialiser
import com.global.user.gigya.GigyaMissingInfoHandler
import com.global.user.gigya.GigyaSetAccountInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.error.AccountInfoErrorConverter
import com.global.user.gigya.error.ChangePasswordErrorConverter
import com.global.user.gigya.error.CreateAccountErrorConverter
import com.global.user.gigya.error.SignInErrorConverter
import com.global.user.interactors.UserAccountInteractor
import com.global.user.models.IRemoteLogoutHandler
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInUserModel
import com.global.user.presenters.AdditionalDataPresenter
import com.global.user.presenters.ChangePasswordPresenter
import com.global.user.presenters.CreateAccountPresenter
import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.EncouragingGatePresenter
import com.global.user.presenters.FormValidatorRules
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.SignInGatePresenter
import com.global.user.presenters.SignInPresenter
import com.global.user.presenters.SignInRequireEmailPresenter
import com.global.user.presenters.SocialLoginPresenter
import com.global.user.presenters.TooltipsPresenter
import com.global.user.presenters.UserAccountDetailsPresenter
import com.global.user.settings.AccountSettingsPresenter
import com.global.user.settings.SignOutWidgetPresenter
import com.global.user.social.GigyaSocialLoginHandler
import com.global.user.utils.SignInGateManager
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val userModule = module {
    // These four entries hand construction to helper functions that receive the resolving scope
    // and the caller's parameters. Because they are singles, only the parameters of the first
    // request take effect.
    single<GigyaInitialiser> { GigyaInitialiserFactory(this, it) }
    single<IGigyaApi> { GigyaApiFactory(this, it) }
    single<IRemoteLogoutHandler> { RemoteLogoutHandlerFactory(this, it) }
    single<AccountApi> { AccountApiDefinition(this, it) }

    // bind makes the one instance resolvable both as SignInUserModel and as ISignInUserModel, so
    // both lookups return the same object.
    singleOf(::SignInUserModel) { bind<ISignInUserModel>() }
    // The Gigya handlers are singles, so every consumer that injects one shares that instance and
    // any state it keeps.
    singleOf(::GigyaMissingInfoHandler)
    singleOf(::GigyaEmailSignInHandler)
    singleOf(::GigyaSocialLoginHandler)
    singleOf(::GigyaSetAccountInfoHandler)
    singleOf(::GigyaGetAccountInfoHandler)
    singleOf(::GigyaChangePasswordHandler)
    singleOf(::GigyaEmailSignUpHandler)

    // Each injection gets a new rules object and validator, built by helper functions from the
    // scope and the passed parameters.
    factory<FormValidatorRules> { FormValidatorRulesFactory(this, it) }
    factory<IUserAccountFormValidator> { UserAccountFormValidatorFactory(this, it) }

    // Presenters are factories, so each consumer gets its own instance and none is shared.
    factoryOf(::EmailSignInPresenter)
    factoryOf(::SignInGatePresenter)
    factoryOf(::EncouragingGatePresenter)
    factoryOf(::SignInPresenter)
    factoryOf(::SignInRequireEmailPresenter)
    factoryOf(::UserAccountDetailsPresenter)
    factoryOf(::AccountSettingsPresenter)
    factoryOf(::SignOutWidgetPresenter)
    factoryOf(::ChangePasswordPresenter)
    factoryOf(::CreateAccountPresenter)
    factoryOf(::AdditionalDataPresenter)
    factoryOf(::CreateAccountTabPresenter)
    factoryOf(::SocialLoginPresenter)
    factoryOf(::TooltipsPresenter)

    factoryOf(::UserAccountInteractor)

    // Callers asking for SignInGateManager receive a fresh Impl each time through this binding.
    factoryOf(SignInGateManager::Impl) { bind<SignInGateManager>() }
    factoryOf(::SignInBehavior)
    factoryOf(::EditableViewToolbarBehavior)

    factoryOf(::ChangePasswordErrorConverter)
    factoryOf(::SignInErrorConverter)
    factoryOf(::AccountInfoErrorConverter)
    factoryOf(::CreateAccountErrorConverter)

    // UserAnalytics is one shared Impl, reachable through the UserAnalytics interface.
    singleOf(UserAnalytics::Impl) { bind<UserAnalytics>() }
}
