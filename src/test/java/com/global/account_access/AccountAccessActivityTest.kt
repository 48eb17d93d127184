package com.global.account_access

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.api.NavigateOldRegistration
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.utils.time.TimeUtils
import com.global.navigation.domain.INavigatorBehavior
import com.global.notification.notificationsModule
import com.global.user.startFirebase
import com.global.user.userModule
import com.global.user.userShell
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/**
 * What the app shell's sharedModule and analyticsModule (not compiling yet) give accountAccessModule
 * and userModule; the navigator stands for NavigatorBehavior, and schedulers run in place.
 */
internal fun accountAccessShell(context: Context): Module = module {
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
            override fun closeActivity() = Unit
            override fun setResultAndCloseActivity(resultCode: Int) = Unit
        }
    } bind INavigator::class
    single<SchedulerProvider> {
        object : SchedulerProvider {
            override val main = Schedulers.trampoline()
            override val background = Schedulers.trampoline()
        }
    }
    single { TimeUtils(context) }
}

/** accountAccessModule with the modules that Dependencies.start loads beside it and that it uses. */
internal fun startAccountAccess(context: Context, backend: BackendServer): Koin {
    startFirebase(context)
    goOnline(context)
    return startKoin {
        androidContext(context)
        modules(
            networkShell(context, backend), userShell(context), accountAccessShell(context), networkUtilsModule,
            configurationDependenciesModule, featureModuleModule, analyticsImplModule, notificationsModule, userModule,
            accountAccessModule,
        )
    }.koin
}

/**
 * Job 98: the legacy sign-in screen's way into the account gate, and on from the gate into registration's steps.
 * koin-compose keeps the first Koin scope that a screen's koinViewModel() meets for the rest of the class loader, and an
 * earlier test's Koin is closed by now: a sandbox of its own (another instrumentation set) gives this test a fresh one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.koin.compose"])
class AccountAccessActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val koin = startAccountAccess(context, backend)

    private lateinit var activity: ActivityController<AccountAccessActivity>

    @After
    fun tearDown() {
        if (::activity.isInitialized) activity.pause().stop().destroy()
        stopKoin()
        backend.close()
    }

    @Test
    fun theGateOpensAndCreateAnAccountStartsRegistrationAtTheEmailStep() {
        val intent = koin.get<NavigateOldRegistration>()
            .navigateToAccountGate(context, "onboarding", AccountAccessRoute.ACCOUNT_GATE)
        activity = Robolectric.buildActivity(AccountAccessActivity::class.java, intent).setup()

        compose.onNodeWithText("Maybe later", ignoreCase = true).assertExists()
        compose.onNodeWithText("Create an account", ignoreCase = true).performClick()

        compose.onNodeWithText("Create account").assertExists()
        compose.onNodeWithText("What's your email?").assertExists()

        // A valid email moves the registration on to its password step.
        compose.onNode(hasSetTextAction()).performTextInput("listener@listen.example")
        compose.onNodeWithText("Next", ignoreCase = true).performClick()
        compose.onNodeWithText("Create a password").assertExists()
    }
}
