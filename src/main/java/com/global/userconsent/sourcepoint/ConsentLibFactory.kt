/*
 * Runs the Sourcepoint GDPR consent flow for one activity and ends it with a result. On each
 * resume it reads the authenticated-consent flag and loads the consent message, with a user id
 * when the flag is on. LocalClient receives the SDK callbacks: it shows and removes views, opens
 * the privacy manager once when sourcePointParams asks for it, and stores the euconsent string in
 * CachedConsentRepository. It finishes the activity with RESULT_OK or RESULT_CANCELED. On destroy,
 * both the library and the flag subscription are disposed.
 */
package com.global.userconsent.sourcepoint

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.UserPreferences
import com.global.logger.api.android_logger.Logger
import com.global.userconsent.repository.CachedConsentRepository
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.json.JSONObject

class ConsentLibFactory(
    private val activity: Activity,
    private val sourcePointParams: SourcePointParams,
    private val userPreferences: UserPreferences,
    private val cachedConsentRepository: CachedConsentRepository,
    private val featureFlag: FeatureFlagProvider,
    private val schedulers: SchedulerProvider
) : LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Targets the public environment with a single GDPR campaign that carries the tcfVersion=v2
     * targeting parameter.
     */
    private val cmpConfig = config {
        setAccountId(sourcePointParams.accountId)
        setPropertyName(sourcePointParams.siteName)
        setCampaignsEnv(CampaignsEnv.PUBLIC)
        addCampaign(
            CampaignType.GDPR,
            listOf(
                TargetingParam(
                    key = "tcfVersion",
                    value = "v2"
                )
            )
        )
    }

    /**
     * Built lazily, on first use, from the activity, LocalClient and cmpConfig. The first use is
     * normally loadMessage in initialiseSourcePoint.
     */
    private val spConsentLib by spConsentLibLazy {
        setActivity(activity)
        setSpClient(LocalClient())
        setSpConfig(cmpConfig)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The previous subscription is cleared and a new one is added on every resume; the last
        // one is disposed in onDestroy. The flag value picks which loadMessage variant runs.
        compositeDisposable.clear()
        // The flag is read on the background scheduler and handled on the main one, where the SDK
        // and the activity are used. Every emission runs initialiseSourcePoint, and with it
        // loadMessage, again.
        compositeDisposable += featureFlag.observeState(Feature.AUTHENTICATED_CONSENT)
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribe(::initialiseSourcePoint)
    }

    private fun initialiseSourcePoint(isAuthenticatedConsentEnabled: Boolean) {
        if (isAuthenticatedConsentEnabled) {
            initialiseSourcePointWithAuthenticatedConsent()
        } else {
            spConsentLib.loadMessage()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        spConsentLib.dispose()
        compositeDisposable.dispose()
    }

    private fun initialiseSourcePointWithAuthenticatedConsent() {
        // Signed-out users are identified by the device's Android ID
        val uid = if (userPreferences.signInState.get()) {
            (userPreferences.signedInAccount.get() as UserAccountDetails).uid
        } else {
            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        }

        // The id is saved to the repository before the message loads. A null uid throws here,
        // because of !!.
        cachedConsentRepository.consentId = uid!!
        spConsentLib.loadMessage(uid)
    }

    private fun loadPrivacyManager() {
        // Opens the privacy manager on its purposes tab for the GDPR campaign.
        spConsentLib.loadPrivacyManager(
            sourcePointParams.privacyManagerId,
            PMTab.PURPOSES,
            CampaignType.GDPR
        )
    }

    private fun endActivity(success: Boolean) {
        // Finishing only happens while the activity is still alive. This guards against a second
        // call, since onConsentReady, onAction and onError can each call this method.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val result = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
            // The result code carries the outcome; the intent always has the same action string.
            activity.setResult(result, Intent("isConsentResultOk"))
            activity.finish()
        }
    }

    /**
     * Every error is logged and ends the activity as cancelled.
     */
    private fun onError(prefix: String, message: String?, throwable: Throwable? = null) {
        LOG.e("Something went wrong. $prefix: - $message", throwable)
        endActivity(false)
    }

    inner class LocalClient : SpClient {

        /**
         * Set once any view is ready. It makes onConsentReady open the privacy manager at most one
         * time before the consent is saved.
         */
        var hasShownPrivacyManager: Boolean = false

        override fun onMessageReady(message: JSONObject) {}

        override fun onConsentReady(consent: SPConsents) {
            // Example with showPrivacyManager true and no view shown yet: the first consent opens
            // the privacy manager, onUIReady sets the flag, and the next consent is saved and the
            // activity finishes.
            if (!hasShownPrivacyManager && sourcePointParams.showPrivacyManager) {
                loadPrivacyManager()
            } else {
                // If gdpr or euconsent is null, nothing is saved, but the activity still finishes
                // with OK.
                consent.gdpr?.consent?.euconsent?.let { cachedConsentRepository.updateConsent(it) }
                endActivity(true)
            }
        }

        /**
         * Any action other than these two finishes with OK. Saving the consent is left to
         * onConsentReady.
         */
        override fun onAction(view: View, actionType: ActionType) = when (actionType) {
            ActionType.SHOW_OPTIONS -> loadPrivacyManager()
            // Dismissing the privacy manager removes its view and loads the first-layer message
            // again.
            ActionType.PM_DISMISS -> {
                spConsentLib.removeView(view)
                spConsentLib.loadMessage()
            }
            else -> endActivity(true)
        }

        override fun onError(error: Throwable) {
            // The qualifier reaches the outer onError, which this override's name would otherwise
            // shadow.
            this@ConsentLibFactory.onError("SpClient.onError()", error.message, error)
        }

        override fun onUIFinished(view: View) {
            spConsentLib.removeView(view)
        }

        override fun onUIReady(view: View) {
            hasShownPrivacyManager = true
            spConsentLib.showView(view)
        }
    }

    private companion object {
        val LOG = Logger.FACTORY.create("SOURCEPOINT-", ConsentLibFactory::class)
    }
}
