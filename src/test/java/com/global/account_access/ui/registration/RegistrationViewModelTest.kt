package com.global.account_access.ui.registration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.account_access.startAccountAccess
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
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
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
    private val koin = startAccountAccess(context, backend)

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
