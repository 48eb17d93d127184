package com.global.user.presenters

import android.util.Patterns
import com.global.core.IResourceProvider
import com.global.core.view.FormValidator.Result
import com.global.guacamole.data.signin.Country
import com.global.user.R
import com.global.user.domain.Postcode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rule of each account field. The optional input is the date pattern for the date of birth,
 * the country for the postcode (checked only for the UK) and the new password for its
 * confirmation.
 */
class FormValidatorRules(private val resourceProvider: IResourceProvider) {

    fun validate(inputId: InputId, value: String, optionalInput: String, widgetValidator: () -> Boolean): Result =
        when (inputId) {
            InputId.EMAIL -> check(Patterns.EMAIL_ADDRESS.matcher(value).matches(), R.string.form_email_error)
            InputId.PASSWORD, InputId.NEW_PASSWORD ->
                check(value.length >= MIN_PASSWORD_LENGTH, R.string.form_password_error)
            InputId.CONFIRM_PASSWORD -> check(value == optionalInput, R.string.form_confirm_password_error)
            InputId.DATE_OF_BIRTH -> check(isDate(value, optionalInput), R.string.form_date_of_birth_error)
            InputId.POST_CODE -> check(optionalInput != Country.UK.code || Postcode.parse(value).isSuccess, R.string.form_postcode_error)
            InputId.TELEPHONE -> check(widgetValidator(), R.string.form_telephone_error)
            InputId.FIRST_NAME, InputId.SURNAME, InputId.GENDER, InputId.COUNTRY, InputId.OLD_PASSWORD ->
                check(value.isNotBlank(), R.string.form_required_error)
        }

    private fun check(valid: Boolean, errorResId: Int): Result =
        if (valid) Result.SUCCESS else Result.error(resourceProvider.getString(errorResId))

    private fun isDate(value: String, pattern: String): Boolean = try {
        SimpleDateFormat(pattern, Locale.UK).apply { isLenient = false }.parse(value) != null
    } catch (e: ParseException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8

        /**
         * The date in the form's pattern; call it on a validated date only, as it throws otherwise.
         */
        fun parseDate(value: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.UK).parse(value)!!
    }
}
