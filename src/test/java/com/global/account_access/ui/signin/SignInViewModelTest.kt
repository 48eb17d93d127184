/*
 * Robolectric test of SignInViewModel's email sign-in, built directly with a mocked navigator, a
 * stub handler and schedulers that run in place. The stub records every attempt and always fails
 * with a custom error. Because all Rx work runs on the calling thread, uiState is final as soon as
 * sendIntent returns. The tests check field validation, that invalid input never reaches the
 * handler, and how a rejected sign-in shows up in state and side effects.
 */
package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalyticsImpl
import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.navigation.INavigator
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner

/** Job 99: the new sign-in form's email sign-in, through SignInViewModel and the handlers SignInProcessor installs. */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {

    private val navigator: INavigator = mock()
    /**
     * Each email and password pair that reaches the handler, in call order.
     */
    private val signIns = mutableListOf<Pair<String, String>>()
    /** Gigya's answer to an email sign-in: the account is rejected. */
    private val handler = object : IEmailSignInHandler {
        override fun signIn(email: String, password: String, listener: SignInListener) {
            signIns += email to password
            // The second argument is the text that both the form's error and the snackbar must
            // show.
            listener.onSignInFailed(GigyaCustomError("Sign in failed", "Invalid login or password"))
        }
    }
    /**
     * Trampoline schedulers run each task in place on the calling thread, so the tests need no
     * idling.
     */
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val background = Schedulers.trampoline()
    }

    private fun viewModel(): SignInViewModel {
        // The navigator that the app shell's shared module provides (Effects injects it).
        startKoin { modules(module { single { navigator } }) }
        return SignInViewModel(
            navigator, RegistrationAnalyticsImpl(mock()), EmailSignInUseCase(handler),
            SocialSignInUseCase(mock(), mock(), mock()), schedulers, mock()
        )
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun invalidInputIsReportedForBothFieldsWithoutSigningIn() {
        val vm = viewModel()
        // An empty email gives EmptyEmail, and a five-character password gives InvalidPassword.
        vm.sendIntent(SignInIntent.OnSignInClickIntent("", "12345", "origin"))
        assertEquals(EmailValidationError.EmptyEmail, vm.uiState.value.emailValidation)
        assertEquals(PasswordValidationError.InvalidPassword, vm.uiState.value.passwordValidation)

        // A six-character password passes, so its error clears to null; an email without an @
        // gives InvalidEmail.
        vm.sendIntent(SignInIntent.OnSignInClickIntent("someone.example", "123456", "origin"))
        assertEquals(EmailValidationError.InvalidEmail, vm.uiState.value.emailValidation)
        assertEquals(null, vm.uiState.value.passwordValidation)
        // Invalid input is stopped before the handler, so no attempt is recorded.
        assertTrue(signIns.isEmpty())
    }

    @Test
    fun aRejectedSignInEndsLoadingAndShowsGigyasMessage() {
        val vm = viewModel()
        vm.sendIntent(SignInIntent.OnSignInClickIntent("someone@listen.example", "secret1", "origin"))

        // A valid form reaches the handler exactly once, with the values as typed.
        assertEquals(listOf("someone@listen.example" to "secret1"), signIns)
        val state = vm.uiState.value
        assertFalse(state.isLoading)
        assertEquals("Invalid login or password", state.emailOrPasswordError)
        // The timeout makes a missing snackbar effect fail the test instead of hanging it.
        val effect = runBlocking { withTimeout(5000) { vm.sideEffects.first() } }
        assertEquals(SignInSideEffects.ShowSnackBar("Invalid login or password"), effect)
    }
}
