package com.sylerio.guacamole.types

/**
 * Told which item of a list the user tapped.
 */
fun interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
