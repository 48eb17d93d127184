package com.global.core.adapter

import android.view.ViewGroup

import io.reactivex.rxjava3.core.Observable

/**
 * One section of a list built from several widgets: it says how many rows it has, builds its view
 * holders and binds them. type tells the sections apart.
 */
abstract class WidgetAdapter(val type: Int) {

    /**
     * The number of rows of this section, again each time it changes.
     */
    abstract val itemsCount: Observable<Int>

    abstract fun createViewHolder(container: ViewGroup): WidgetViewHolder

    /**
     * Binds the row at position (counted within this section). Does nothing by default.
     */
    open fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {}
}
