package com.sylerio.guacamole.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer or the messaging app for a number. A number may come bare or as a tel:, sms:
 * or smsto: address. The intents start in a new task, since the context is the application.
 */
class TelephonyIntentDispatcher(private val context: Context) {

    /**
     * Shows the number in the dialer; it is not called until the user confirms.
     */
    fun openDialer(number: String) {
        start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bare(number)}")))
    }

    fun sendTextMessage(number: String) {
        start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${bare(number)}")))
    }

    private fun bare(number: String) = number.substringAfter(':', number).trim()

    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
