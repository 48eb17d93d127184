package com.global.core.accessibility.fragment

import androidx.annotation.StringRes

/**
 * A fragment that names the page title a screen reader announces for it.
 */
interface IAccessibilityFragment {
    @get:StringRes
    val pageTitleForAccessibility: Int
}
