/*
 * Keeps the sign-in state as a boolean in UserPreferences and exposes it both as a flag and as a
 * stream of SignInState; setUserDetails and signOut are the methods that write it. Each auth
 * header, verification token and account deletion fetches a fresh JWT through
 * IGetAccountInfoHandler. Its Completables do nothing until they are subscribed.
 */
package com.global.user.models

import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.notification.push.BrazeAccountManager
import com.global.user.gigya.ChangePasswordListener
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IGetAccountInfoHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user: the account and sign-in state live in [UserPreferences]; the session is
 * Gigya's, whose token authorises the personalised BFF calls.
 */
class SignInUserModel(
    private val streamObservable: IStreamObservable,
    private val remoteLogoutHandler: IRemoteLogoutHandler,
    private val streamMultiplexer: IStreamMultiplexer,
    private val userPreferences: UserPreferences,
    private val preferences: Preferences,
    private val accountInfoHandler: IGetAccountInfoHandler,
    private val accountApi: AccountApi,
    private val accountProvider: BrandProvider,
    private val changePasswordHandler: IChangePasswordHandler,
    private val syncWorkerManager: ISyncWorkerManager,
    private val brazeAccountManager: BrazeAccountManager,
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: IResourceProvider,
    private val messageBus: IMessageBus,
    private val globalConfigInteractor: GlobalConfigInteractor
) : ISignInUserModel {

    override fun isSignedIn(): Boolean = userPreferences.signInState.get()

    override fun getAuthVerificationToken(): Observable<String> = accountInfoHandler.getJwt().toObservable()

    /**
     * distinctUntilChanged stops repeated writes of the same flag from emitting again.
     */
    override fun getSignInStateObservable(): Observable<SignInState> =
        userPreferences.signInState.observable
            .map { if (it) SignInState.SIGNED_IN else SignInState.SIGNED_OUT }
            .distinctUntilChanged()

    override fun shouldShowSignInGate(): Boolean = !isSignedIn()

    /**
     * When signed out, the header is empty and no request is made; a failed JWT fetch also gives
     * an empty header. Otherwise a token abc gives "Bearer abc".
     */
    override fun getGigyaAuthHeader(): Single<String> =
        if (isSignedIn()) accountInfoHandler.getJwt().map { "Bearer $it" }.onErrorReturnItem("") else Single.just("")

    /**
     * The account is stored before signInState turns true, and auto-fetch starts after both.
     * hasSignedIn is set here, and signOut never clears it.
     */
    override fun setUserDetails(account: UserAccountDetails): Completable = Completable.fromAction {
        userPreferences.signedInAccount.put(account)
        userPreferences.hasSignedIn.put(true)
        userPreferences.signInState.put(true)
        syncWorkerManager.startAutoFetch()
    }

    override fun changeBrazeUser(uid: String) = brazeAccountManager.changeUser(uid)

    /**
     * The remote session ends before the stored account is removed and the state is set to false.
     */
    override fun signOut(): Completable = Completable.fromAction {
        remoteLogoutHandler.logout()
        userPreferences.signedInAccount.remove()
        userPreferences.signInState.put(false)
    }

    override fun changePassword(oldPassword: String, newPassword: String): Completable = Completable.create { emitter ->
        changePasswordHandler.update(oldPassword, newPassword, object : ChangePasswordListener {
            override fun onSuccess() = emitter.onComplete()
            // tryOnError returns a Boolean; the empty let makes this override return Unit.
            override fun onUpdateFailed(message: String) = emitter.tryOnError(Exception(message)).let { }
        })
    }

    /**
     * The header from getGigyaAuthHeader is passed on as it is, so a signed-out user or a failed
     * token fetch sends an empty header to accountApi.
     */
    override fun deleteAccount(): Completable = getGigyaAuthHeader().flatMapCompletable { accountApi.deleteAccount(it) }
}
