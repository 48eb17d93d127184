/*
 * Each test starts Firebase, brings the device online and starts Koin with userModule and the
 * modules it needs, pointed at a local BackendServer. The sync manager it is given counts
 * startAutoFetch calls. The tests drive the sign-in model, the email sign-in handler, the Gigya
 * API together with the require-email presenter, and the sign-in behaviour, reading the outcomes
 * from UserPreferences. Because UserPreferences is a shared object whose values survive between
 * tests, setUp and tearDown both write the signed-out state.
 */
package com.global.user.models

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.global.configuration.configurationDependenciesModule
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.storage.UserPreferences
import com.global.notification.notificationsModule
import com.global.user.gigya.GigyaExtraInfo
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener
import com.global.user.presenters.SignInRequireEmailPresenter
import com.global.user.startFirebase
import com.global.user.userModule
import com.global.user.userShell
import com.global.user.views.signin.SignInActivity
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Jobs 90, 91 and 97: signing in and out through userModule as Dependencies.start loads it. */
@RunWith(RobolectricTestRunner::class)
class SignInUserModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    /**
     * Counts startAutoFetch calls, which lets a test check that signing in started the sync.
     */
    private var autoFetches = 0
    /**
     * lateinit because it is only set in setUp, after Firebase is started and the device is
     * brought online.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Firebase is started before Koin and userModule, as the app does, so Crashlytics has an
        // app to use.
        startFirebase(context)
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), userShell(context, object : ISyncWorkerManager { override fun startAutoFetch() { autoFetches++ } }), networkUtilsModule, configurationDependenciesModule, notificationsModule, userModule)
        }.koin
        // Every test starts signed out, whatever an earlier test left in UserPreferences.
        UserPreferences.signInState.put(false)
    }

    @After
    fun tearDown() {
        // The user's storage outlives a test: leave nobody signed in, now or before.
        UserPreferences.signInState.put(false)
        UserPreferences.hasSignedIn.put(false)
        UserPreferences.signedInAccount.remove()
        stopKoin()
        backend.close()
    }

    @Test
    fun aSignedInAccountIsStoredAndSigningOutForgetsIt() {
        val model = koin.get<ISignInUserModel>()
        // Subscribed before sign-in, so the first recorded value is the current SIGNED_OUT state;
        // that gives the three-state list checked below.
        val states = model.signInStateObservable.test()

        // blockingAwait runs the Completable to its end on this thread before the checks.
        model.setUserDetails(UserAccountDetails(uid = "u1", email = "a@b.example")).blockingAwait()

        assertTrue(model.isSignedIn)
        assertFalse(model.shouldShowSignInGate())
        assertEquals("u1", UserPreferences.signedInAccount.get().uid)
        // One sign-in gives one call: the counter shows that setUserDetails led to startAutoFetch.
        assertEquals(1, autoFetches)

        model.signOut().blockingAwait()

        assertFalse(model.isSignedIn)
        // After sign-out the stored account can still be read, but its uid is empty.
        assertEquals("", UserPreferences.signedInAccount.get().uid)
        assertEquals(listOf(SignInState.SIGNED_OUT, SignInState.SIGNED_IN, SignInState.SIGNED_OUT), states.values())
        // Signed out, the personalised calls carry no token.
        assertEquals("", model.gigyaAuthHeader.blockingGet())
    }

    @Test
    fun aFailedEmailSignInReportsTheSignInErrorAndLeavesTheUserSignedOut() {
        var failure: GigyaCustomError? = null
        // The assertion below reads failure straight after this call, with no wait in between.
        koin.get<IEmailSignInHandler>().signIn("a@b.example", "secret", object : SignInListener {
            override fun onSuccess(account: UserAccountDetails) = Unit
            override fun onSignInFailed(description: GigyaCustomError) { failure = description }
        })

        // The Gigya stand-in holds no such account: the wrong-credentials message under the sign-in title.
        assertEquals(GigyaCustomError("Sign in failed", "Your email or password is incorrect."), failure)
        assertFalse(koin.get<ISignInUserModel>().isSignedIn)
    }

    @Test
    fun aSocialRegistrationCompletedWithTheMissingEmailIsStoredAsSignedIn() {
        var regToken = ""
        // Only onPendingRegistration records anything here: the resolver's regToken, which the
        // presenter needs below.
        koin.get<IGigyaApi>().register("require-email@b.example", "secret", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) = Unit
            override fun onError(error: GigyaError?) = Unit
            override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) { regToken = resolver.regToken }
        })

        // Providing the email together with the regToken and the FACEBOOK provider completes the
        // pending registration.
        koin.get<SignInRequireEmailPresenter>().onEmailProvided("require-email@b.example", GigyaExtraInfo(regToken, SocialProvider.FACEBOOK, emptyMap()))

        assertTrue(koin.get<ISignInUserModel>().isSignedIn)
        // The stored uid expected is require-email.
        assertEquals("require-email", UserPreferences.signedInAccount.get().uid)
    }

    @Test
    fun theSignInBehaviourOpensSignInFirstAndRunsTheActionOnlyAfterSuccess() {
        val behavior = koin.get<ISignInBehavior>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0

        // Signed out, the action is held back: the call starts SignInActivity for a result instead
        // of running the action.
        behavior.signInIfRequired(activity, "podcasts") { runs++ }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInActivity::class.java.name, started.intent.component?.className)
        assertEquals(0, runs)
        // Passing back the request code that was started, with SIGN_IN_RESULT_SUCCESSFUL_CODE,
        // runs the held action, so runs goes from 0 to 1.
        behavior.onActivityResult(mock(), started.requestCode, SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE, null)
        assertEquals(1, runs)

        // Once signInState reads true, the next call runs the action at once, which takes runs to
        // 2.
        UserPreferences.signInState.put(true)
        behavior.signInIfRequired(activity, "podcasts") { runs++ }
        assertEquals(2, runs)
    }
}
