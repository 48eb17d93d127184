package com.global.user.domain

/**
 * The account that registration created, as the confirmation screen greets it.
 */
data class CreatedUser(val firstName: FirstName)
