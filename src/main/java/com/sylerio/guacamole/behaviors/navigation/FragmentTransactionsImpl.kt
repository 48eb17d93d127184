/*
 * Carries out navigation on whichever activity the shared reference holds at call time.
 * showFragment sends root fragments to setSectionFragment, which clears the back stack and
 * replaces the container under a fixed tag; other fragments get a back-stacked replace.
 * showActivity starts an intent with or without a result. When the reference is empty, every call
 * does nothing.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade

import com.global.logger.api.android_logger.Logger
import com.sylerio.guacamole.R

import java.util.concurrent.atomic.AtomicReference

class FragmentTransactionsImpl constructor(
    private val activity: AtomicReference<FragmentActivity>
) : FragmentTransactions {

    override fun showFragment(fragmentWrapper: FragmentWrapper, tag: String?) {
        transactInnerFragment(activity, fragmentWrapper, tag)
    }

    override fun showActivity(intentWrapper: IntentWrapper) {
        launchIntent(activity, intentWrapper)
    }

    private fun getCurrentSectionFragment(): Fragment? {
        return activity.get()?.supportFragmentManager?.findFragmentByTag(MAIN_FRAGMENT_TAG)
    }

    private fun transactInnerFragment(
        activityRef: AtomicReference<FragmentActivity>,
        fragmentWrapper: FragmentWrapper,
        tag: String?
    ) {
        val fragment = fragmentWrapper.fragment
        if (fragmentWrapper.isRoot) {
            setSectionFragment(fragment)
        } else {
            LOG.d("Showing $fragment -- ${fragment.arguments.prettyBundle()}")
            val supportFragmentManager = activityRef.get()?.supportFragmentManager
            fragment.enterTransition = Fade()
            // Unlike the root path's commitAllowingStateLoss, commit throws IllegalStateException
            // once the activity has saved its state. The result is the back stack entry id, or
            // null when there is no activity.
            val result =
                supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.fragment_container, fragment, tag)
                    ?.addToBackStack(null)
                    ?.commit()

            LOG.d("Result $result : $tag")
        }
    }

    private fun launchIntent(
        activityRef: AtomicReference<FragmentActivity>,
        intentWrapper: IntentWrapper
    ) {
        activityRef.get()?.let {
            // Only this path delivers a result back to the activity; the other path passes no
            // launch options.
            if (intentWrapper.hasRequestCode) {
                it.startActivityForResult(
                    intentWrapper.intent,
                    intentWrapper.requestCode
                )
            } else {
                ContextCompat.startActivity(it, intentWrapper.intent, null)
            }
        }
    }

    private fun setSectionFragment(fragment: Fragment) {
        val currentSectionFragment = getCurrentSectionFragment()
        // Showing the fragment that is already the root is a no-op, so the back stack is left
        // intact in that case.
        if (currentSectionFragment != null && fragment == currentSectionFragment) {
            return
        }

        // Pops every back stack entry synchronously, so the new root sits alone and cannot be
        // backed out of.
        clearFragmentBackStack()

        activity.get()?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
            ?.commitAllowingStateLoss()
    }

    private fun clearFragmentBackStack() =
        activity.get()?.supportFragmentManager?.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

    /**
     * Example: a bundle holding id = 5 gives "Bundle{ id => 5; }", and a null bundle gives null.
     */
    private fun Bundle?.prettyBundle(): String? {
        return this?.let {
            var result = "Bundle{"
            for (key in keySet()) {
                result += " $key => " + get(key) + ";"
            }
            "$result }"
        }
    }

    private companion object {
        val LOG = Logger.FACTORY.create(FragmentTransaction::class)

        /**
         * setSectionFragment writes this tag, and getCurrentSectionFragment reads it back to find
         * the current root.
         */
        const val MAIN_FRAGMENT_TAG = "main_activity_fragment"
    }
}
