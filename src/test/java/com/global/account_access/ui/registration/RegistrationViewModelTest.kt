package com.global.account_access.ui.registration

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.global.account_access.accountAccessModule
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/**
 * Job 100: the new registration flow, step by step through RegistrationViewModel as
 * accountAccessModule builds it, up to creating the account with the Gigya stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** What the app shell's sharedModule and analyticsModule (not compiling yet) give; schedulers run in place. */
    private val shell = module {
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

    private val koin: Koin = run {
        startFirebase(context)
        goOnline(context)
        startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), userShell(context), shell, networkUtilsModule, configurationDependenciesModule,
                featureModuleModule, analyticsImplModule, notificationsModule, userModule, accountAccessModule,
            )
        }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun RegistrationViewModel.next() = runBlocking { withTimeout(5000) { sideEffects.first() } }

    @Test
    fun eachValidStepMovesOnAndTheRefusedAccountShowsTheServerError() {
        val vm = koin.get<RegistrationViewModel> { parametersOf("onboarding") }

        // A rejected value stays on its step with the reason; nothing is posted.
        vm.sendIntent(RegistrationIntent.EmailNextClicked("listener"))
        assertTrue(vm.uiState.value.email.validationResult!!.isFailure)

        vm.sendIntent(RegistrationIntent.EmailNextClicked(" listener@listen.example "))
        assertEquals(RegistrationSideEffects.Navigate(RegistrationRoute.PASSWORD, RegistrationProgress(1, 8)), vm.next())
        assertEquals("listener@listen.example", vm.uiState.value.email.value)
        val steps = listOf(
            RegistrationIntent.PasswordNextClicked("secret1") to RegistrationRoute.NAME,
            RegistrationIntent.NameNextClicked("Alex") to RegistrationRoute.DATE_OF_BIRTH,
            RegistrationIntent.DateOfBirthNextClicked("31121995") to RegistrationRoute.GENDER,
            RegistrationIntent.GenderNextClicked("Female") to RegistrationRoute.COUNTRY,
            RegistrationIntent.CountryNextClicked("UK") to RegistrationRoute.POSTCODE,
            RegistrationIntent.PostcodeNextClicked("sw1a1aa") to RegistrationRoute.FINISHING_UP,
        )
        steps.forEach { (intent, route) ->
            vm.sendIntent(intent)
            assertEquals(route, (vm.next() as RegistrationSideEffects.Navigate).route)
        }
        assertEquals("SW1A 1AA", vm.uiState.value.postcode.value)

        // The Gigya stand-in reaches no account service: the account is refused as a server error.
        vm.sendIntent(RegistrationIntent.CreateAccountClicked(emailOptIn = true))
        assertEquals(RegistrationSideEffects.Error(RegistrationError.Server), vm.next())
        val finishingUp = vm.uiState.value.finishingUp
        assertFalse(finishingUp.submitting)
        assertTrue(finishingUp.emailOptIn)
        assertNull(vm.uiState.value.createdUser)
    }
}
