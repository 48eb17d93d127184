/*
 * Tests AuthVerificationNavigation with a mocked sign-in model and flag provider. Each
 * navigation(...) call builds a fresh instance with the signed-in state, the
 * AUTH_VERIFICATION_LINKS flag and the token source fixed. The cases cover when a link asks for
 * sign-in, when the token is appended, how it is appended, and what happens when the token fails.
 */
package com.sylerio.guacamole.behaviors.navigation

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner

/** Job 7's rules, which every navigation passes first: when a link needs sign-in, and the token it carries. */
@RunWith(RobolectricTestRunner::class)
class AuthVerificationNavigationTest {

    // The user area's SignInUserModel and the flag provider are not what is tested: plain doubles.
    private fun navigation(signedIn: Boolean, flagOn: Boolean, token: Observable<String> = Observable.just("t k")) =
        AuthVerificationNavigation(
            mock<ISignInUserModel> {
                on { isSignedIn } doReturn signedIn
                // The default token contains a space, so the href check below also covers URL
                // encoding.
                on { authVerificationToken } doReturn token
            },
            mock<FeatureFlagProvider> {
                on { observeState(Feature.AUTH_VERIFICATION_LINKS) } doReturn Observable.just(flagOn)
            }
        )

    private val linking = Link("https://alexa.example/link?a=1", requiresAccountLinking = true)
    private val alexa = Link("https://alexa.example/", isAlexaAccountLinking = true)

    @Test
    fun signInIsAskedForLinkingLinksOnlyWhenSignedOut() {
        // An Alexa account-linking link asks for sign-in when signed out, even with the flag off.
        // A link that only requires account linking asks just while the flag is on. Signed in, or
        // with a plain link, none of the shown cases asks.
        assertTrue(navigation(signedIn = false, flagOn = false).requiresSignIn(alexa))
        assertTrue(navigation(signedIn = false, flagOn = true).requiresSignIn(linking))
        assertFalse(navigation(signedIn = false, flagOn = false).requiresSignIn(linking))
        assertFalse(navigation(signedIn = true, flagOn = true).requiresSignIn(linking))
        assertFalse(navigation(signedIn = false, flagOn = true).requiresSignIn(Link("https://news.example/")))
    }

    @Test
    fun theTokenIsAppendedToTheSameLinkKeepingItsQuery() {
        val navigation = navigation(signedIn = true, flagOn = true)
        assertTrue(navigation.shouldAppendAuthVerificationToken(linking))
        assertFalse(navigation(signedIn = true, flagOn = false).shouldAppendAuthVerificationToken(linking))

        // blockingFirst waits for the first link the token lookup emits.
        val updated = navigation.appendAuthVerificationToken(linking).blockingFirst()

        // The same Link instance comes back with its href changed, so any holder of that link sees
        // the new address.
        assertSame(linking, updated)
        // The href already has a query, so the token is joined with '&', and the space becomes
        // %20.
        assertEquals("https://alexa.example/link?a=1&auth_verification_token=t%20k", updated.href)
    }

    @Test
    fun aFailingTokenLeavesTheLinkAsItWas() {
        val link = Link("https://alexa.example/x", requiresAccountLinking = true)
        // blockingFirst still gets a link, so the token error does not propagate and the original
        // address comes back.
        val updated = navigation(true, true, Observable.error(IllegalStateException("offline")))
            .appendAuthVerificationToken(link).blockingFirst()
        assertEquals("https://alexa.example/x", updated.href)
    }
}
