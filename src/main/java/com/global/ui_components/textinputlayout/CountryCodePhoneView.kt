/*
 * Combines a country code picker with a phone number edit text, a hint label and an error label.
 * Construction order matters: style attributes are read first, which sets the colors, hint text
 * and text appearances. Next the picker is measured and bound to the edit text, and the edit
 * text's start padding is taken from that measured width. The hint color and the edit box tint are
 * recomputed from colorError and colorEditTextStroke whenever focus or the error changes. Number
 * validation and formatting are left to the picker library.
 */
package com.global.ui_components.textinputlayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.global.ui_components.R
import com.global.ui_components.databinding.CountryCodePhoneLayoutBinding
import com.global.ui_components.utils.setFocusableMode
import com.global.ui_components.utils.showKeyboard
import com.hbb20.CountryCodePicker

/**
 * Country code phone view for text input fields with phone number.
 */
class CountryCodePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.countryCodePhoneViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CountryCodePhoneLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val editText: AppCompatEditText
        get() = binding.editText

    private val hintLabel: TextView
        get() = binding.hintLabel

    private val errorLabel: TextView
        get() = binding.errorLabel

    private val countryCodePicker: CountryCodePicker
        get() = binding.countryCodePicker

    /**
     * Stays 0 unless the colorError attribute is set; it is used for the error label, the hint and
     * the box tint while an error shows.
     */
    private var colorError = 0
    /**
     * Used only as the fallback in updateHintTextColour when colorEditTextStroke has no
     * focused-state color.
     */
    private var colorAccent = 0
    private var colorEditTextStroke: ColorStateList

    init {
        // This must be assigned before applyStyleAttributes, because that method ends by calling
        // updateEditBoxColor, which reads it.
        colorEditTextStroke = ColorStateList.valueOf(Color.TRANSPARENT)

        applyStyleAttributes(context, attrs, defStyleAttr)
        // The picker is measured here so that initEditText, which runs next, can size the edit
        // text padding from its measured width.
        initCountryCodePicker()
        initEditText()
        // This runs after applyStyleAttributes so that colorError already holds the value from the
        // attributes.
        initErrorLabel()
    }

    /**
     * Gets and sets an error value.
     */
    var error: String
        get() = errorLabel.text.toString()
        set(value) {
            errorLabel.text = value
            // A blank value such as "  " hides the label, but the getter still returns the text
            // exactly as it was set.
            errorLabel.visibility = if (value.isBlank()) GONE else VISIBLE
            // Visibility is set first because both update calls read errorVisible; setting ""
            // returns the hint and box to their non-error colors.
            updateHintTextColour(editText.isFocused)
            updateEditBoxColor()
        }

    /**
     * Defines if view allows to edit field.
     */
    var editableMode: Boolean
        get() = editText.isEnabled
        set(value) {
            editText.isEnabled = value
            editText.setFocusableMode(value)
            // Disabling also stops picker taps; the overriding click listener additionally checks
            // editText.isFocusable.
            countryCodePicker.setCcpClickable(value)
        }

    /**
     * Gets and sets phone number value.
     */
    var phoneNumber: String
        get() = if (isEmpty()) "" else {
            // An empty field gives ""; a valid number gives the picker's formatted number, or ""
            // if that is null; an invalid number gives the raw full number with a plus.
            if (isValidPhoneNumber())
                countryCodePicker.formattedFullNumber ?: ""
            else countryCodePicker.fullNumberWithPlus
        }
        set(value) {
            countryCodePicker.fullNumber = value
        }

    /**
     * Checks if the phone number is valid.
     */
    fun isValidPhoneNumber(): Boolean = countryCodePicker.isValidFullNumber

    /**
     * Only the edit text is checked, so a chosen country code with no digits typed still makes
     * phoneNumber return "".
     */
    private fun isEmpty() = editText.text.isNullOrEmpty()

    private val errorVisible: Boolean get() = errorLabel.visibility == VISIBLE

    /**
     * Requests focus on edit text.
     */
    fun requestFocusOnEditText() {
        editText.requestFocus()
        editText.showKeyboard()
    }

    private fun initErrorLabel() {
        errorLabel.setTextColor(colorError)
    }

    private fun initEditText() {
        editText.setOnFocusChangeListener { _, hasFocus -> updateHintTextColour(hasFocus) }
        // The start padding equals the picker's width so that typed text begins clear of it; the
        // other paddings are kept.
        editText.setPadding(
            countryCodePicker.measuredWidth,
            editText.paddingTop,
            editText.paddingRight,
            editText.paddingBottom
        )
    }

    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CountryCodePhoneView, defStyle, 0
        ).run {
            // The finally block recycles the typed array even if reading an attribute throws.
            try {

                // 1. Set hint

                if (hasValue(R.styleable.CountryCodePhoneView_hint)) {
                    hintLabel.text = getString(R.styleable.CountryCodePhoneView_hint)
                }

                // 2. Apply style attributes

                if (hasValue(R.styleable.CountryCodePhoneView_hintTextAppearance)) {
                    TextViewCompat.setTextAppearance(
                        hintLabel,
                        getResourceId(
                            R.styleable.CountryCodePhoneView_hintTextAppearance,
                            R.style.TextAppearance_AppCompat_Small
                        )
                    )
                }

                if (hasValue(R.styleable.CountryCodePhoneView_errorTextAppearance)) {
                    TextViewCompat.setTextAppearance(
                        errorLabel,
                        getResourceId(
                            R.styleable.CountryCodePhoneView_errorTextAppearance,
                            R.style.TextAppearance_AppCompat_Small
                        )
                    )
                }

                if (hasValue(R.styleable.CountryCodePhoneView_countryCodeTextAppearance)) {
                    countryCodePicker.setTextAppearance(
                        getResourceId(
                            R.styleable.CountryCodePhoneView_countryCodeTextAppearance,
                            R.style.TextAppearance_AppCompat_Medium
                        )
                    )
                }

                // 3. Read attributes

                if (hasValue(R.styleable.CountryCodePhoneView_colorError)) {
                    // The current colorError (0) is passed as the default, so an unreadable value
                    // leaves it unchanged.
                    colorError = getColor(R.styleable.CountryCodePhoneView_colorError, colorError)
                }

                if (hasValue(R.styleable.CountryCodePhoneView_boxStrokeColor)) {
                    // A null result falls back to transparent, the same as when the attribute is
                    // absent.
                    colorEditTextStroke =
                        getColorStateList(R.styleable.CountryCodePhoneView_boxStrokeColor)
                            ?: ColorStateList.valueOf(Color.TRANSPARENT)
                }
            } finally {
                recycle()
            }
        }

        // These run after recycle because they use only the copied fields; editText.isFocused is
        // normally false during construction.
        updateEditBoxColor()
        updateHintTextColour(editText.isFocused)
        updateEditBoxAccessibility()
    }

    /**
     * Reads only textColor and textSize from the given style and ignores every other
     * TextAppearance attribute.
     */
    private fun CountryCodePicker.setTextAppearance(textAppearance: Int) {
        context.obtainStyledAttributes(
            textAppearance, R.styleable.TextAppearance
        ).run {
            try {
                if (hasValue(R.styleable.TextAppearance_android_textColor)) {
                    setContentColor(getColor(R.styleable.TextAppearance_android_textColor, 0))
                }

                if (hasValue(R.styleable.TextAppearance_android_textSize)) {
                    // getDimensionPixelSize converts the sp or dp size to whole pixels.
                    setTextSize(getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0))
                }
            } finally {
                recycle()
            }
        }
    }

    private fun initCountryCodePicker() {
        // Make sure picker has proper width size, so that padding for EditText can be set
        countryCodePicker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

        // Replace click listener for country picker
        countryCodePicker.overrideClickListener {
            // Open picker only if EditText is enabled
            if (editText.isFocusable) {
                // Focus moves to the number field before the country dialog opens.
                editText.requestFocus()
                countryCodePicker.launchCountrySelectionDialog()
            }
        }

        // Linking the edit text lets the picker's full number, validity check and formatting use
        // the digits typed into it.
        countryCodePicker.registerCarrierNumberEditText(editText)
        // editableMode reads editText.isEnabled, so the picker starts clickable only if the edit
        // text starts enabled.
        countryCodePicker.setCcpClickable(editableMode)
    }

    private fun updateEditBoxColor() {
        // While an error is shown, the solid error color replaces the stroke color list, whatever
        // state the box is in.
        if (errorVisible) {
            // If there is error on view
            DrawableCompat.setTint(editText.background, colorError)
        } else {
            // Set default colors
            DrawableCompat.setTintList(editText.background, colorEditTextStroke)
        }
    }

    /**
     * For example, with no error and a stroke list that has a focused color, focus gives that
     * color; if the list lacks one, focus gives colorAccent; when unfocused it gives the list's
     * default; any visible error gives colorError.
     */
    private fun updateHintTextColour(focused: Boolean) {
        hintLabel.setTextColor(
            when {
                // Priority to error color
                errorVisible -> colorError
                // Use accent when focused
                focused -> colorEditTextStroke.getColorForState(
                    intArrayOf(android.R.attr.state_focused),
                    colorAccent
                )
                // Use hint stroke color by default
                else -> colorEditTextStroke.defaultColor
            }
        )
    }

    private fun updateEditBoxAccessibility() {
        // The hint is hidden from accessibility and its text becomes the edit text's content
        // description, so screen readers hear it once, from the field. This is set only during
        // construction.
        hintLabel.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        editText.contentDescription = hintLabel.text
    }
}
