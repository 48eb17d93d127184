package com.global.configuration.ui

/**
 * What the debug settings screen asks of the screen that opened it.
 */
interface DebugConfigListener {

    fun openNotificationQRCode()

    /**
     * Restarts the main activity so changed debug settings apply.
     */
    fun restartMainActivity()
}
