/*
 * Pairs a fragment with whether it replaces the section root.
 */
package com.sylerio.guacamole.behaviors.navigation

import androidx.fragment.app.Fragment

data class FragmentWrapper(
    val fragment: Fragment,
    val isRoot: Boolean = false
)
