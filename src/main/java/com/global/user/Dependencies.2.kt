/*
 * Declares the Koin module for the user feature, wiring the Gigya layer, the account API, the
 * handlers, validators, error converters and presenters. Singletons hold the shared initialiser,
 * API and handlers, while factories give each lookup a fresh validator, converter or presenter.
 * Koin resolves each definition's dependencies only when it is first requested, so the order of
 * registration here need not follow dependency order.
 */
package com.global.user

import com.global.user.behaviors.SignInBehavior
import com.global.user.gigya.GigyaChangePasswordHandler
import com.global.user.gigya.GigyaEmailSignInHandler
import com.global.user.gigya.GigyaEmailSignUpHandler
import com.global.user.gigya.GigyaGetAccountInfoHandler
import com.global.user.gigya.GigyaSetAccountInfoHandler
import com.global.user.social.GigyaSocialLoginHandler
import com.global.user.utils.SignInGateManager
import com.global.user.gigya.error.AccountInfoErrorConverter
import com.global.user.gigya.error.ChangePasswordErrorConverter
import com.global.user.gigya.error.CreateAccountErrorConverter
import com.global.user.gigya.error.SignInErrorConverter
import com.global.user.interactors.UserAccountInteractor
import com.global.user.presenters.AdditionalDataPresenter
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.EncouragingGatePresenter
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.withOptions
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val userModule = module {
    // The initialiser is created once and reused by GigyaApiFactory, whose single instance
    // RemoteLogoutHandlerFactory then casts, so these three share one chain of objects.
    single(definition = GigyaInitialiserFactory)
    single(definition = GigyaApiFactory)
    single(definition = RemoteLogoutHandlerFactory)
    single(definition = AccountApiDefinition)

    // Each singleOf builds the handler through its constructor, and its binding object adds the
    // interface as a secondary type, so a lookup by that interface returns the same singleton.
    singleOf(::GigyaEmailSignInHandler, GigyaEmailSignInHandlerBinding)
    singleOf(::GigyaSocialLoginHandler, GigyaSocialLoginHandlerBinding)
    singleOf(::GigyaSetAccountInfoHandler, GigyaSetAccountInfoHandlerBinding)
    singleOf(::GigyaGetAccountInfoHandler, GigyaGetAccountInfoHandlerBinding)
    singleOf(::GigyaChangePasswordHandler, GigyaChangePasswordHandlerBinding)
    singleOf(::GigyaEmailSignUpHandler, GigyaEmailSignUpHandlerBinding)
    // GigyaEmailSignUpHandler is declared again as a factory bound to EmailSignUpRepository, so
    // resolving the repository builds a new handler each time, separate from the singleton above.
    factoryOf(::GigyaEmailSignUpHandler, EmailSignUpRepositoryBinding)

    // Each lookup returns a new instance, and the validator factory pulls a fresh
    // FormValidatorRules from the definition just above.
    factory(definition = FormValidatorRulesFactory)
    factory(definition = UserAccountFormValidatorFactory)

    // CreateAccountTabPresenter expects two Function0 parameters and TooltipsPresenter expects
    // one, supplied with parametersOf at the call site.
    factory(definition = CreateAccountTabPresenterFactory)
    factory(definition = TooltipsPresenterFactory)

    // SignInGateManager.Impl is a factory exposed under the SignInGateManager interface, which is
    // the type CreateAccountTabPresenterFactory resolves.
    factoryOf(SignInGateManager::Impl, SignInGateManagerBinding)
    factoryOf(::SignInBehavior, SignInBehaviorBinding)

    // The rest of userModule, as user/Dependencies.kt lists it, through the definitions beside it.
    single(definition = SignInUserModelDefinition()) withOptions SignInUserModelSecondaryType
    // withOptions applies each secondary-type option to the single before it, so these singletons
    // can also be fetched by the types those options add.
    single(definition = GigyaMissingInfoHandlerDefinition()) withOptions GigyaMissingInfoHandlerSecondaryType
    single(definition = UserAnalyticsImplDefinition()) withOptions UserAnalyticsImplSecondaryType

    // The error converters are factories bound to extra types through their options, so a new
    // converter is built on every lookup.
    factoryOf(::SignInErrorConverter, SignInErrorConverterSecondaryType)
    factoryOf(::ChangePasswordErrorConverter, ChangePasswordErrorConverterSecondaryType)
    factoryOf(::AccountInfoErrorConverter, AccountInfoErrorConverterSecondaryType)
    factoryOf(::CreateAccountErrorConverter, CreateAccountErrorConverterSecondaryType)

    // The presenters and the interactor are all factories, so every screen gets its own instance;
    // factoryOf entries build through constructors, and the rest go through definition objects.
    factoryOf(::EmailSignInPresenter)
    factory(definition = SignInGatePresenterFactory())
    factoryOf(::EncouragingGatePresenter)
    factory(definition = SignInPresenterFactory())
    factory(definition = SignInRequireEmailPresenterFactory())
    factory(definition = CreateAccountPresenterFactory())
    factoryOf(::AdditionalDataPresenter)
    factory(definition = SocialLoginPresenterFactory())
    factoryOf(::UserAccountInteractor)
    factory(definition = EditableViewToolbarBehaviorFactory())
    factory(definition = UserAccountDetailsPresenterFactory())
    factory(definition = ChangePasswordPresenterDefinition())
    factory(definition = AccountSettingsPresenterFactory())
    factory(definition = SignOutWidgetPresenterFactory())
}
