package com.global.core.accessibility.activity

import androidx.annotation.StringRes

/**
 * An activity whose page title and home button can be described to a screen reader.
 */
interface IAccessibilityActivity {
    fun setTitleForAccessibility(@StringRes pageTitle: Int?)

    fun setHomeActionContentDescription(description: String?)
}
