package com.global.sharecontent

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Shares text through the system share sheet. The callback is sent with the chosen app's component
 * (EXTRA_CHOSEN_COMPONENT) once the user picks one.
 */
object NativeShareUtil {

    fun shareText(context: Context, text: String, callback: PendingIntent) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(
            sendIntent,
            context.getString(R.string.share_chooser_title),
            callback.intentSender
        )
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
