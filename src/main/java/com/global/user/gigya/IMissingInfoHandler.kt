package com.global.user.gigya

import com.global.user.presenters.SignInListener

/**
 * Completes a pending registration with the fields it lacks.
 */
interface IMissingInfoHandler {
    fun provideMissingInfo(missingInfo: GigyaExtraInfo, listener: SignInListener)
}
