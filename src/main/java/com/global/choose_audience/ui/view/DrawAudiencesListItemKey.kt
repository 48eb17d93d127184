/*
 * Turns a per-item key function into an index lookup; the index must lie within items.
 */
package com.global.choose_audience.ui.view

class DrawAudiencesListItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
