package com.global.core.behavioral.behaviors.message

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Shows one snackbar at a time: a new one replaces the one on screen.
 */
class SingleInstanceSnackBarHandler : SnackBarHandler {

    private var current: BaseTransientBottomBar<*>? = null

    override fun show(snackbar: BaseTransientBottomBar<*>) {
        current?.dismiss()
        current = snackbar
        snackbar.show()
    }

    override fun cleanup() {
        current?.dismiss()
        current = null
    }
}
