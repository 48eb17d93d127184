package com.global.core.accessibility.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import javax.inject.Inject

/**
 * Helpers for screen readers: page titles, and what a view says it is and what a tap on it does.
 */
class AccessibilityUtils @Inject constructor(private val context: Context) {

    private val accessibilityManager: AccessibilityManager?
        get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * True while a touch-exploration service (TalkBack and the like) is on.
     */
    val isScreenReaderEnabled: Boolean
        get() = accessibilityManager?.let { it.isEnabled && it.isTouchExplorationEnabled } ?: false

    /**
     * Sets the title a screen reader announces for the activity's window. The window title is set
     * rather than the activity's, which would also replace the action bar's title.
     */
    fun applyPageTitle(activity: Activity, pageTitle: String) {
        activity.window.setTitle(pageTitle)
        ViewCompat.setAccessibilityPaneTitle(activity.window.decorView, pageTitle)
    }

    /**
     * Reads the view as description and announces actionDescription as what a tap on it does.
     */
    fun applyViewClickActionDescription(view: View, description: String, actionDescription: String) {
        view.contentDescription = description
        applyClickActionDescription(view, actionDescription)
    }

    /**
     * Same for an input opened by a tap: its hint is read as description, and the tap action gets
     * actionDescription.
     */
    fun applyCustomEditTextClickActionDescription(editText: EditText, description: String, actionDescription: String) {
        ViewCompat.setAccessibilityDelegate(editText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.hintText = description
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionDescription))
            }
        })
    }

    private fun applyClickActionDescription(view: View, actionDescription: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionDescription))
            }
        })
    }
}
