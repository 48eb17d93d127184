package com.sylerio.guacamole.main.views

import android.content.Intent
import android.os.Bundle
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.navigation.ISplashActivity
import com.global.navigation.deeplink.DeepLinkBehavior
import com.global.user.models.ISignInUserModel
import com.global.user.utils.SignInGateManager
import com.global.user.utils.SignInGateManager.SignInGateState
import com.sylerio.guacamole.analytics.AppsFlyerBehavior
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.onboarding.views.OnboardingActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * The launcher: loads the global config (the features, the sign-in gate's free visits), starts
 * AppsFlyer through its behaviour, then opens the onboarding on the first run, else the main
 * screen, with the sign-in gate on top when a signed-out visit gets one. A web address of the app
 * that it is opened with is resolved first and left for the main screen to open; on the first run
 * a deferred link of the install is looked for meanwhile. Its fields are set by the Dagger graph
 * (SplashActivity_MembersInjector).
 */
class SplashActivity : BehaviorActivity(), ISplashActivity {
    lateinit var preferences: Preferences
    lateinit var analytics: ForegroundAnalytics
    lateinit var streamObservable: IStreamObservable
    lateinit var featuresConfigModel: IFeaturesConfigModel
    lateinit var appsFlyerBehavior: AppsFlyerBehavior
    lateinit var signInGateManager: SignInGateManager
    lateinit var signInUserModel: ISignInUserModel
    lateinit var schedulersProvider: SchedulerProvider

    private val globalConfigInteractor: GlobalConfigInteractor by inject()
    private val deepLinkBehavior: DeepLinkBehavior by inject()
    private val disposables = CompositeDisposable()

    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val firstRun = preferences.onboardingFinishedTimestamp.get() == NOT_FINISHED
        // Asked before AppsFlyer starts, which the deferred link needs.
        val deepLink = when {
            intent?.action == Intent.ACTION_VIEW -> deepLinkBehavior.handle(intent)
            firstRun -> Completable.complete().also { deepLinkBehavior.handle(intent).subscribe() }
            else -> Completable.complete()
        }
        addBehavior(appsFlyerBehavior)
        super.onCreate(savedInstanceState)
        // Offline, the gate is decided from the config stored by an earlier launch.
        disposables.add(
            globalConfigInteractor.load()
                .onErrorComplete()
                .andThen(deepLink)
                .andThen(signInGateManager.signInGateState.toRx3Single())
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .subscribe { gateState -> openNextScreen(gateState, firstRun) }
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun openNextScreen(gateState: SignInGateState, firstRun: Boolean) {
        // Resolved by name, as SignInActivity opens it, so the splash does not depend on the main
        // screen's class.
        val main = Intent().setClassName(this, MAIN_ACTIVITY)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (firstRun) {
            // The onboarding leads on to the sign-in gate or the main screen itself.
            startActivity(Intent(this, OnboardingActivity::class.java))
        } else if (gateState == SignInGateState.NO_GATE) {
            startActivity(main)
        } else {
            val origin = if (gateState == SignInGateState.ENCOURAGEMENT) SignInGateOrigin.ENCOURAGEMENT else SignInGateOrigin.HARD_GATE
            val gate = Intent().setClassName(this, SIGN_IN_ACTIVITY)
                .putExtra(ORIGIN_SCREEN_KEY, origin.screen)
                .putExtra(SIGNIN_GATE_STATE_KEY, gateState.name)
            startActivities(arrayOf(main, gate))
        }
        // Each signed-out launch is a visit that the gate counts.
        if (!signInUserModel.isSignedIn) {
            signInGateManager.totalVisits.run { put(get() + 1) }.subscribe()
        }
        finish()
    }

    private companion object {
        const val NOT_FINISHED = -1L
        const val MAIN_ACTIVITY = "com.sylerio.guacamole.main.views.MainActivity"
        const val SIGN_IN_ACTIVITY = "com.global.user.views.signin.SignInActivity"
        // The extras SignInActivity reads (its ORIGIN_SCREEN_KEY and SIGNIN_GATE_STATE_KEY).
        const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"
    }
}
