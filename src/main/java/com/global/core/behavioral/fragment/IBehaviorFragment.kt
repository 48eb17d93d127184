/*
 * Lets behaviors reach the host Fragment and change its action bar title, back button and options
 * menu.
 */
package com.global.core.behavioral.fragment

import androidx.fragment.app.Fragment

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable

/**
 * The fragment as its behaviors see it.
 */
interface IBehaviorFragment : IBehaviorLifecycleable {
    val fragment: Fragment

    fun setActionBarTitle(title: String)

    fun setBackButton(enabled: Boolean)

    fun invalidateOptionsMenu()
}
