package com.global.ui_components.dialog

import android.app.AlertDialog
import android.view.View

/**
 * A dialog built from a custom view: subclasses give the view and the builder that holds it;
 * create() builds the AlertDialog and keeps it, so buttons can dismiss it.
 */
abstract class BaseDialog {

    abstract val dialogView: View

    abstract val builder: AlertDialog.Builder

    /**
     * The dialog built by create(); null before that.
     */
    var dialog: AlertDialog? = null
        private set

    var isCancelable: Boolean = true

    @JvmName("updateCancelable")
    fun setCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun create(): AlertDialog =
        builder.setCancelable(isCancelable).create().also { dialog = it }
}
