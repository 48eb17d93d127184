/*
 * Context helpers that look up the accessibility service to check for a screen reader or register
 * state listeners, and that launch an email composer, reporting a missing email app and other
 * failures through separate callbacks.
 */
package com.global.ui_components.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityManager

fun Context.isScreenReaderEnabled(): Boolean {
    val accessibilityManager = getAccessibilityManager()
    // A screen reader counts as on only when accessibility is enabled and touch exploration is
    // active; a null manager yields false.
    return if (accessibilityManager != null && accessibilityManager.isEnabled) {
        accessibilityManager.isTouchExplorationEnabled
    } else {
        false
    }
}

fun Context.addAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
    getAccessibilityManager()?.addAccessibilityStateChangeListener(listener)
}

fun Context.getAccessibilityManager(): AccessibilityManager? {
    return getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
}

fun Context.sendEmail(
    emailAddress: String,
    onEmailAppNotFound: () -> Unit,
    onError: (String?) -> Unit,
) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.item/email"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        }
        startActivity(intent)
    } catch (noPackage: ActivityNotFoundException) {
        onEmailAppNotFound()
    } catch (e: Throwable) {
        onError(e.message)
    }
}
