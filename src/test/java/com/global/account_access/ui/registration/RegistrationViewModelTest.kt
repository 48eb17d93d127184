/*
 * Robolectric test that walks RegistrationViewModel, obtained from Koin in the started app,
 * through every step by sending intents. Side effects are collected into a list and read in order
 * through next. Each valid step must navigate to the following route, and creating the account
 * must sign it in. Registering the same email a second time must end in an error, with no user
 * created.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 100: the new registration flow, step by step through RegistrationViewModel as the started
 * app's accountAccessModule builds it, up to the account the sign-in service creates (signed in),
 * and an e-mail that already has one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class RegistrationViewModelTest {

    /**
     * A plain field rather than a rule, so the app is closed explicitly in tearDown.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * Filled by the collector in register and drained front first by next, so effects are checked
     * in the order they were posted.
     */
    private val effects = mutableListOf<RegistrationSideEffects>()

    /** The next side effect the screen would act on; the view model posts them on the main thread. */
    private fun next(): RegistrationSideEffects {
        // Idling gives the main thread time to post; removing index 0 keeps the effects in
        // first-in, first-out order.
        idleUntil { effects.isNotEmpty() }
        return effects.removeAt(0)
    }

    private fun register(email: String): RegistrationViewModel {
        // parametersOf hands "onboarding" to the view model's Koin definition as its parameter.
        val vm = GlobalContext.get().get<RegistrationViewModel> { parametersOf("onboarding") }
        // With Dispatchers.Unconfined, the collector starts at once on the calling thread, so it
        // is already subscribed before the first intent is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.sideEffects.collect { effects += it } }

        // A rejected value stays on its step with the reason; nothing is posted.
        vm.sendIntent(RegistrationIntent.EmailNextClicked("alex"))
        // "alex" is refused as an email, so validationResult holds a failure. No effect is posted,
        // which is why the next effect read must be the password navigation.
        assertTrue(vm.uiState.value.email.validationResult!!.isFailure)

        vm.sendIntent(RegistrationIntent.EmailNextClicked(" $email "))
        // The spaces around the email do not stop it from passing; the first navigation must be to
        // PASSWORD with RegistrationProgress(1, 8).
        assertEquals(RegistrationSideEffects.Navigate(RegistrationRoute.PASSWORD, RegistrationProgress(1, 8)), next())
        // The stored email has no surrounding spaces, so the input was trimmed before it was kept.
        assertEquals(email, vm.uiState.value.email.value)
        val steps = listOf(
            RegistrationIntent.PasswordNextClicked("secret1") to RegistrationRoute.NAME,
            RegistrationIntent.NameNextClicked("Alex") to RegistrationRoute.DATE_OF_BIRTH,
            RegistrationIntent.DateOfBirthNextClicked("31121995") to RegistrationRoute.GENDER,
            RegistrationIntent.GenderNextClicked("Female") to RegistrationRoute.COUNTRY,
            RegistrationIntent.CountryNextClicked("UK") to RegistrationRoute.POSTCODE,
            RegistrationIntent.PostcodeNextClicked("sw1a1aa") to RegistrationRoute.FINISHING_UP,
        )
        // Each pair is one step: sending its intent must navigate to the paired route. Progress is
        // not checked here.
        steps.forEach { (intent, route) ->
            vm.sendIntent(intent)
            assertEquals(route, (next() as RegistrationSideEffects.Navigate).route)
        }
        // The postcode is normalised: "sw1a1aa" is upper-cased and gets a space before its last
        // three characters, giving "SW1A 1AA".
        assertEquals("SW1A 1AA", vm.uiState.value.postcode.value)
        // The view model is returned before the creation result is read, so each caller checks the
        // outcome itself.
        vm.sendIntent(RegistrationIntent.CreateAccountClicked(emailOptIn = true))
        return vm
    }

    @Test
    fun eachValidStepMovesOnToTheCreatedAccountAndATakenEmailIsRefused() {
        val created = register("alex@listen.example")
        // A successful creation navigates to CONFIRMATION.
        assertEquals(RegistrationRoute.CONFIRMATION, (next() as RegistrationSideEffects.Navigate).route)
        assertEquals("Alex", created.uiState.value.createdUser!!.firstName.toString())
        // Signing in finishes after the navigation, so the test waits for the sign-in state before
        // it checks the account.
        idleUntil { UserPreferences.signInState.get() }
        assertEquals("alex", UserPreferences.signedInAccount.get().uid)

        val refused = register("alex@listen.example")
        // The second attempt with the same email ends in an Error effect carrying the service's
        // "User exists" message.
        assertEquals(RegistrationSideEffects.Error(RegistrationError.DebugMessage("User exists")), next())
        // After the refusal the finishing-up step is no longer submitting, and no user is
        // recorded.
        assertFalse(refused.uiState.value.finishingUp.submitting)
        assertNull(refused.uiState.value.createdUser)
    }
}
