package com.global.guacamole.mvp

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the listeners of a view. Adding the same listener twice keeps one entry, and removing a
 * listener that was never added does nothing. The set is copied on write, so a listener may remove
 * itself, or add another, while the view is iterating over [listeners].
 */
class ListenableViewDelegate<L> : IListenableViewDelegate<L> {

    private val listenerSet = CopyOnWriteArraySet<L>()

    override val listeners: Collection<L>
        get() = listenerSet

    override fun addListener(listener: L) {
        listenerSet.add(listener)
    }

    override fun removeListener(listener: L) {
        listenerSet.remove(listener)
    }
}
