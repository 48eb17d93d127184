/*
 * A base layout that turns its edit text into a read-only trigger for a dialog, which subclasses
 * supply through showDialog. After inflation it picks one of two listener setups, depending on
 * whether a screen reader is on. onTextChanged writes a dialog's result back only when the tag
 * matches this view's dialogFragmentTag.
 */
package com.global.ui_components.textinputlayout

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.global.ui_components.utils.hideKeyboard
import com.global.ui_components.utils.isScreenReaderEnabled
import com.google.android.material.textfield.TextInputLayout

abstract class DialogTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : TextInputLayout(context, attrs, defStyleAttr), DialogTextInputListener,
    AccessibilityManager.AccessibilityStateChangeListener {

    var targetFragment: Fragment? = null

    /**
     * Built from the view id, so each field needs a distinct id; views sharing an id would all
     * accept the same result.
     */
    val dialogFragmentTag: String
        get() = "DialogTextInputLayout_$id"

    override fun onFinishInflate() {
        super.onFinishInflate()

        setupEditTextListeners(context.isScreenReaderEnabled())
    }

    private fun setupEditTextListeners(accessibilityEnabled: Boolean) {
        if (accessibilityEnabled) {
            editText?.let {
                initInputAccessibilityListeners(it)
            }
        } else {
            editText?.let {
                // Removing the key listener stops typing, leaving the dialog as the only way to
                // change the text.
                it.keyListener = null
                initInputListeners(it)
            }
        }
    }

    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        if (this.dialogFragmentTag == dialogFragmentTag) {
            editText?.setText(text)
        }
    }

    abstract fun showDialog()

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        setupEditTextListeners(enabled)
    }

    private fun initInputListeners(editText: EditText) {
        editText.setOnClickListener(null)

        editText.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            editText.inputType = InputType.TYPE_CLASS_DATETIME
            editText.keyListener = null
            handleEditTextInteraction(view, motionEvent)
        }
    }

    private fun handleEditTextInteraction(view: View, motionEvent: MotionEvent): Boolean {
        if (view.isEnabled && motionEvent.action == MotionEvent.ACTION_UP) {
            showKeyboardAndDialog()
        }
        // Returning false lets the edit text still handle the touch itself, for example by taking
        // focus.
        return false
    }

    private fun initInputAccessibilityListeners(editText: EditText) {
        // Screen reader users activate with a click, so focus-on-touch and the soft keyboard are
        // turned off and the click opens the dialog.
        editText.isFocusableInTouchMode = false
        editText.inputType = InputType.TYPE_NULL
        editText.setOnTouchListener(null)

        editText.setOnClickListener {
            showKeyboardAndDialog()
        }
    }

    private fun showKeyboardAndDialog() {
        hideKeyboard(this)
        showDialog()
    }

    companion object {
        const val TARGET_FRAGMENT = 0
    }
}
