package com.global.user.views

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.ConfirmationDialogSource
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.domain.INavigatorBehavior
import com.global.notification.notificationsModule
import com.global.user.R
import com.global.user.startFirebase
import com.global.user.userModule
import com.global.user.userShell
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 95: the account details screen through userModule as Dependencies.start loads it. */
@RunWith(RobolectricTestRunner::class)
class UserAccountDetailsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private var closings = 0

    /** What the app shell's sharedModule and analyticsModule (not compiling yet) give; the navigator stands for NavigatorBehavior. */
    private val navigator = module {
        single<AnalyticsLogger> {
            object : AnalyticsLogger {
                override fun logLegacyEvent(eventName: String, bundle: Bundle) = Unit
                override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logException(throwable: Throwable) = Unit
            }
        }
        single<INavigatorBehavior> {
            object : INavigatorBehavior, IActivityBehavior {
                override fun <T : Link> navigate(link: T, tag: String?) = Unit
                override fun closeActivity() { closings++ }
                override fun setResultAndCloseActivity(resultCode: Int) = Unit
            }
        } bind INavigator::class
    }

    private val koin: Koin = run {
        startFirebase(context)
        goOnline(context)
        startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), userShell(context), navigator, networkUtilsModule, configurationDependenciesModule,
                featureModuleModule, analyticsImplModule, notificationsModule, userModule,
            )
        }.koin
    }

    @After
    fun tearDown() {
        UserPreferences.signInState.put(false)
        stopKoin()
        backend.close()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAccountOpensReadOnlyTellsWhyItCouldNotBeReadAndAnEditCanBeCancelled() {
        val messages = koin.get<IMessageBus>().messagesObservable.test()
        val activity = Robolectric.buildActivity(UserAccountDetailsActivity::class.java).setup().get()
        val firstName = activity.binding.firstNameLayout
        settle { messages.values().isNotEmpty() }

        // The Gigya stand-in reaches no sign-in service: its reason is shown and the form stays read-only.
        assertEquals("Sign-in service is not available", messages.values()[0].title)
        assertEquals(View.GONE, activity.binding.loadingProgressBar.progressbar.visibility)
        assertFalse(firstName.editText!!.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.deleteAccountButton.visibility)

        activity.onEditClicked()
        assertTrue(firstName.editText!!.isEnabled)
        assertEquals(View.GONE, activity.binding.changePasswordButton.visibility)

        // An empty form is not sent: each required field says so.
        activity.onSaveClicked()
        assertEquals(context.getString(R.string.form_required_error), firstName.error)
        assertEquals(1, messages.values().size)

        activity.onCancelClicked()
        assertNull(firstName.error)
        assertFalse(firstName.editText!!.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.changePasswordButton.visibility)
    }

    @Test
    fun aDeletionTheBackendRefusesKeepsTheUserSignedInAndTheScreenOpen() {
        UserPreferences.signInState.put(true)
        val messages = koin.get<IMessageBus>().messagesObservable.test()
        val activity = Robolectric.buildActivity(UserAccountDetailsActivity::class.java).setup().get()
        settle { messages.values().isNotEmpty() }

        activity.binding.deleteAccountButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ConfirmationDialogFragment") != null)
        activity.onConfirmationDialogPositiveButtonClicked(ConfirmationDialogSource.DELETE_ACCOUNT)
        settle { messages.values().size == 2 }

        // No session token (the sign-in service is out of reach), so the backend refuses the deletion.
        assertEquals("DELETE /account", backend.requests.last())
        assertEquals(2, messages.values().size)
        assertTrue(UserPreferences.signInState.get())
        assertEquals(0, closings)
    }
}
