/*
 * Appends an auth verification token to link URLs and decides whether a link needs sign-in first.
 * Both decisions read the user model and the AUTH_VERIFICATION_LINKS flag.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.net.Uri

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.user.models.ISignInUserModel

import io.reactivex.Observable

class AuthVerificationNavigation(
    private val signInUserModel: ISignInUserModel,
    private val featureFlagProvider: FeatureFlagProvider
) {

    /**
     * Mutates the passed link's href in place and emits that same instance. If the token stream
     * fails, the link is emitted as it stands.
     */
    fun <T : Link> appendAuthVerificationToken(link: T): Observable<T> {
        return signInUserModel.authVerificationToken.toRx2Observable()
            .map { authVerificationToken ->
                link.apply {
                    href = appendTokenToLink(link, authVerificationToken)
                }
            }
            .onErrorReturn {  link }
    }

    /**
     * Example: href "/path?a=1" with token "abc" gives "/path?a=1&auth_verification_token=abc".
     * The value is URL-encoded.
     */
    internal fun <T : Link> appendTokenToLink(
        link: T,
        authVerificationToken: String
    ) = Uri.parse(link.href)
        .buildUpon()
        .appendQueryParameter("auth_verification_token", authVerificationToken)
        .toString()

    /**
     * Returns false without reading the flag when no account linking is needed. Otherwise it
     * blocks until the flag's first value, or falls back to false if the stream completes empty.
     */
    fun shouldAppendAuthVerificationToken(link: Link): Boolean =
        link.requiresAccountLinking &&
            featureFlagProvider.observeState(Feature.AUTH_VERIFICATION_LINKS)
                .toRx2Observable()
                .blockingFirst(false)

    fun <T : Link> requiresSignIn(link: T): Boolean =
        when {
            // Alexa linking is checked first and needs sign-in whatever the flag says.
            link.isAlexaAccountLinking -> !signInUserModel.isSignedIn()
            link.requiresAccountLinking -> {
                val signInRequired =
                    featureFlagProvider.observeState(Feature.AUTH_VERIFICATION_LINKS)
                        .toRx2Observable()
                        .blockingFirst(false)
                signInRequired && !signInUserModel.isSignedIn()
            }
            else -> false
        }
}
