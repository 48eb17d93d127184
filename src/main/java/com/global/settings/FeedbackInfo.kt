/*
 * Builds the feedback email launcher as a mailto SENDTO intent to the recipient, carrying the
 * subject and the footer as body text, wrapped in a chooser titled by the feedback string.
 */
package com.global.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

data class FeedbackInfo (
    private val recipient: String,
    private val subject: String,
    private val footer: String
) {
    fun asIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, footer)

        return Intent.createChooser(intent, context.getString(R.string.feedback))
    }
}
