/*
 * Wraps a message string in a Throwable without a cause.
 */
package com.global.account_access.ui.signin

class GigyaMessage(message: String) : Throwable(message)
