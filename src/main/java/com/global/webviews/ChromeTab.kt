package com.global.webviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens web pages in a Chrome Custom Tab, coloured by the given schemes (light, and dark when the
 * device is in dark mode).
 */
object ChromeTab {

    /**
     * Nothing opens without a context. A context that is not an activity starts the tab in a new
     * task.
     */
    fun open(
        context: Context?,
        url: String,
        defaultColorScheme: CustomTabColorSchemeParams? = null,
        darkColorScheme: CustomTabColorSchemeParams? = null
    ) {
        context ?: return
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setShowTitle(true)
            defaultColorScheme?.let { setDefaultColorSchemeParams(it) }
            darkColorScheme?.let { setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, it) }
        }.build()
        if (context !is Activity) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
