package com.global.user.domain

/**
 * Email registration, as the domain layer knows it.
 */
interface EmailSignUpRepository
