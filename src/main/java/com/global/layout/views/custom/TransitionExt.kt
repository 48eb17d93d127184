/*
 * Sets up fragment shared-element transitions. addImageTransition gives the destination fragment a
 * bounds, transform and clip transition for shared elements and a fade for entering and exiting,
 * then registers the source view. setTransitionExitCallback runs code once the shared-element
 * enter transition ends, using the one-shot listener from addTransitionExitListener.
 */
package com.global.layout.views.custom

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

fun FragmentTransaction.addImageTransition(
    destFragment: Fragment,
    sourceView: View?
): FragmentTransaction {
    // Without a view or a transition name, the transaction is returned with the fragment's
    // transitions left unchanged.
    if (sourceView == null) return this
    val transitionName = ViewCompat.getTransitionName(sourceView) ?: return this

    val transitions = TransitionSet()
        .addTransition(ChangeTransform())
        .addTransition(ChangeImageTransform())
        .addTransition(ChangeBounds())
        .addTransition(ChangeClipBounds())

    // The same set animates both entering and returning.
    destFragment.sharedElementEnterTransition = transitions
    destFragment.sharedElementReturnTransition = transitions

    val fade = Fade()
    // The system bar backgrounds are left out of the fade so they do not flash.
    fade.excludeTarget(android.R.id.statusBarBackground, true)
    fade.excludeTarget(android.R.id.navigationBarBackground, true)

    destFragment.enterTransition = fade
    destFragment.exitTransition = fade

    addSharedElement(sourceView, transitionName)

    return this
}

fun Fragment.setTransitionExitCallback(onExit: () -> Unit) {
    (sharedElementEnterTransition as? Transition)?.addTransitionExitListener {
        onExit()
    } ?: onExit()
}

fun Transition.addTransitionExitListener(callback: () -> Unit) {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) = Unit
        override fun onTransitionPause(transition: Transition) = Unit
        override fun onTransitionResume(transition: Transition) = Unit
        override fun onTransitionCancel(transition: Transition) = Unit

        override fun onTransitionEnd(transition: Transition) {
            callback()
            // Removed after its first end callback, so it fires once. A cancel does not call it.
            removeListener(this)
        }
    })
}
