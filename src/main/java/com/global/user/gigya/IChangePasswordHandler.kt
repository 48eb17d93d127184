package com.global.user.gigya

/**
 * Changes the signed-in user's password; the result comes back through the listener.
 */
interface IChangePasswordHandler {
    fun update(oldPassword: String, newPassword: String, listener: ChangePasswordListener)
}

interface ChangePasswordListener {
    fun onSuccess()
    fun onUpdateFailed(message: String)
}
