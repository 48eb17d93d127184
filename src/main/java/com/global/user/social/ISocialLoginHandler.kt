/*
 * Declares a social sign-in with the given provider, whose outcome goes to the listener passed in.
 */
package com.global.user.social

import com.global.user.gigya.SocialProvider
import com.global.user.presenters.ISocialSignInListener

interface ISocialLoginHandler {
    fun login(provider: SocialProvider, listener: ISocialSignInListener)
}
