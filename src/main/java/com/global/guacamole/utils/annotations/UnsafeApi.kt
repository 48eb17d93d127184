package com.global.guacamole.utils.annotations

/**
 * Marks an API that leaves state for the caller to restore (for example audio stopped until it is
 * resumed); callers must opt in.
 */
@RequiresOptIn(message = "This API must be paired with the call that restores its state.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class UnsafeApi
