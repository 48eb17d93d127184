package com.global.guacamole.ui

/**
 * A screen part that handles the back press itself.
 */
interface OnBackListener {
    /**
     * True when the press was consumed, so the default back must not run.
     */
    fun onBackPressed(): Boolean
}
