package com.global.guacamole.mvp

/**
 * An [IListenableView] that also exposes the listeners added to it, so the view can forward each of
 * its events to all of them. Views implement it by delegation to [ListenableViewDelegate].
 */
interface IListenableViewDelegate<L> : IListenableView<L> {

    /**
     * The listeners currently added, in the order they were added.
     */
    val listeners: Collection<L>
}
