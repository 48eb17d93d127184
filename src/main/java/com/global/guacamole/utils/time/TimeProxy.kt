package com.global.guacamole.utils.time

/**
 * The app's single source of the current time, so that tests can fix it through [clock].
 */
object TimeProxy {
    @JvmStatic
    var clock: () -> Long = System::currentTimeMillis

    @JvmStatic
    fun currentTimeMillis(): Long = clock()
}
