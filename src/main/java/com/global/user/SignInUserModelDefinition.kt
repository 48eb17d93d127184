/*
 * Assembles SignInUserModel, the widest object in this package, from fifteen scope-resolved
 * dependencies. These span playback streams, preferences storage, account API and handlers, brand,
 * sync work, Braze, schedulers, resources, the message bus and global config. Every dependency is
 * fetched by type and passed positionally. Several other definitions in this package take
 * ISignInUserModel, so this model sits underneath the handlers and presenter that use it.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.notification.push.BrazeAccountManager
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IGetAccountInfoHandler
import com.global.user.models.IRemoteLogoutHandler
import com.global.user.models.SignInUserModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If any type fetched below itself resolved ISignInUserModel, Koin would re-enter resolution of
 * this model while building it.
 */
class SignInUserModelDefinition : (Scope, ParametersHolder) -> SignInUserModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInUserModel {
        val streamObservable = scope.get<IStreamObservable>()
        // Remote logout is injected as an interface, so the model depends only on
        // IRemoteLogoutHandler.
        val remoteLogoutHandler = scope.get<IRemoteLogoutHandler>()
        val streamMultiplexer = scope.get<IStreamMultiplexer>()
        val userPreferences = scope.get<UserPreferences>()
        val preferences = scope.get<Preferences>()
        // Account-info and change-password behaviour reach the model only through the
        // IGetAccountInfoHandler and IChangePasswordHandler interfaces.
        val accountInfoHandler = scope.get<IGetAccountInfoHandler>()
        val accountApi = scope.get<AccountApi>()
        // The local is named accountProvider but holds the BrandProvider, and it is passed in the
        // eighth position.
        val accountProvider = scope.get<BrandProvider>()
        val changePasswordHandler = scope.get<IChangePasswordHandler>()
        val syncWorkerManager = scope.get<ISyncWorkerManager>()
        val brazeAccountManager = scope.get<BrazeAccountManager>()
        // SchedulerProvider is the Rx3 variant from corecontracts.
        val schedulerProvider = scope.get<SchedulerProvider>()
        val resourceProvider = scope.get<IResourceProvider>()
        val messageBus = scope.get<IMessageBus>()
        val globalConfigInteractor = scope.get<GlobalConfigInteractor>()

        // Fifteen positional arguments of mostly distinct types, so a swap between two same-typed
        // slots would compile silently. Keep this list in constructor order.
        return SignInUserModel(
            streamObservable,
            remoteLogoutHandler,
            streamMultiplexer,
            userPreferences,
            preferences,
            accountInfoHandler,
            accountApi,
            accountProvider,
            changePasswordHandler,
            syncWorkerManager,
            brazeAccountManager,
            schedulerProvider,
            resourceProvider,
            messageBus,
            globalConfigInteractor
        )
    }
}
