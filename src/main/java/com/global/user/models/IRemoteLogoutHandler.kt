package com.global.user.models

/**
 * Ends the user's session with the sign-in service.
 */
interface IRemoteLogoutHandler {
    fun logout()
}
