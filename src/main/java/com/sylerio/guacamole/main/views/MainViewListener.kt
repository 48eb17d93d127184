/*
 * A single-method callback through which the main screen reports user interaction.
 */
package com.sylerio.guacamole.main.views

fun interface MainViewListener {
    fun onUserInteraction()
}
