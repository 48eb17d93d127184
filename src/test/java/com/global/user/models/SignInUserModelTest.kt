package com.global.user.models

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.core.MessageBus
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.notification.notificationsModule
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener
import com.global.user.userModule
import com.global.user.views.signin.SignInActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.ResourceProvider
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
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Jobs 90 and 97: signing in and out through userModule as Dependencies.start loads it. */
@RunWith(RobolectricTestRunner::class)
class SignInUserModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private var autoFetches = 0
    private lateinit var koin: Koin

    /** What the app shell's sharedModule (not compiling yet) provides; playback is not used here. */
    private val shell = module {
        single<IStreamObservable> { mock() }
        single<IStreamMultiplexer> { mock() }
        single { UserPreferences }
        single<BrandProvider> { object : BrandProvider { override val appBrand = AppBrand.Global; override fun brandId() = -1 } }
        single<ISyncWorkerManager> { object : ISyncWorkerManager { override fun startAutoFetch() { autoFetches++ } } }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<IResourceProvider> { ResourceProvider(context) }
        single<IMessageBus> { MessageBus() }
        single { ConnectivityManagerWrapper(context, Preferences) }
        single { Gson() }
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
    }

    @Before
    fun setUp() {
        // The app starts Firebase before anything logs to Crashlytics; a test run sends no reports.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, notificationsModule, userModule)
        }.koin
        UserPreferences.signInState.put(false)
    }

    @After
    fun tearDown() {
        // A sign-in here marks the process-wide preferences; later tests start signed out.
        UserPreferences.signInState.put(false)
        UserPreferences.hasSignedIn.put(false)
        stopKoin()
        backend.close()
    }

    @Test
    fun aSignedInAccountIsStoredAndSigningOutForgetsIt() {
        val model = koin.get<ISignInUserModel>()
        val states = model.signInStateObservable.test()

        model.setUserDetails(UserAccountDetails(uid = "u1", email = "a@b.example")).blockingAwait()

        assertTrue(model.isSignedIn)
        assertFalse(model.shouldShowSignInGate())
        assertEquals("u1", UserPreferences.signedInAccount.get().uid)
        assertEquals(1, autoFetches)

        model.signOut().blockingAwait()

        assertFalse(model.isSignedIn)
        assertEquals("", UserPreferences.signedInAccount.get().uid)
        assertEquals(listOf(SignInState.SIGNED_OUT, SignInState.SIGNED_IN, SignInState.SIGNED_OUT), states.values())
        // Signed out, the personalised calls carry no token.
        assertEquals("", model.gigyaAuthHeader.blockingGet())
    }

    @Test
    fun aFailedEmailSignInReportsTheSignInErrorAndLeavesTheUserSignedOut() {
        var failure: GigyaCustomError? = null
        koin.get<IEmailSignInHandler>().signIn("a@b.example", "secret", object : SignInListener {
            override fun onSuccess(account: UserAccountDetails) = Unit
            override fun onSignInFailed(description: GigyaCustomError) { failure = description }
        })

        // The Gigya stand-in reaches no service; its message is shown under the sign-in title.
        assertEquals(GigyaCustomError("Sign in failed", "Sign-in service is not available"), failure)
        assertFalse(koin.get<ISignInUserModel>().isSignedIn)
    }

    @Test
    fun theSignInBehaviourOpensSignInFirstAndRunsTheActionOnlyAfterSuccess() {
        val behavior = koin.get<ISignInBehavior>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0

        behavior.signInIfRequired(activity, "podcasts") { runs++ }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInActivity::class.java.name, started.intent.component?.className)
        assertEquals(0, runs)
        behavior.onActivityResult(mock(), started.requestCode, SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE, null)
        assertEquals(1, runs)

        UserPreferences.signInState.put(true)
        behavior.signInIfRequired(activity, "podcasts") { runs++ }
        assertEquals(2, runs)
    }
}
