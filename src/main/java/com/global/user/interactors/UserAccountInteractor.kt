/*
 * Backs the account screen with three calls. A read emits the parsed account once through an
 * RxJava 2 Observable. Validation is delegated to IUserAccountFormValidator. A save turns the form
 * into a profile map and emits the account Gigya returns. Failures carry Gigya's localized message
 * or a general string; no error converter is used.
 */
package com.global.user.interactors

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.core.view.FormElement
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.R
import com.global.user.gigya.BIRTH_DAY_KEY
import com.global.user.gigya.BIRTH_MONTH_KEY
import com.global.user.gigya.BIRTH_YEAR_KEY
import com.global.user.gigya.COUNTRY_KEY
import com.global.user.gigya.EMAIL_KEY
import com.global.user.gigya.FIRST_NAME_KEY
import com.global.user.gigya.GENDER_KEY
import com.global.user.gigya.GigyaLocalAccountHelper
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.POSTCODE_KEY
import com.global.user.gigya.PROFILE_KEY
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.InputId
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The signed-in user's account on Gigya: read it, check a form of it, and save the visible fields
 * of a form into the profile.
 */
class UserAccountInteractor(
    private val gigyaApi: IGigyaApi,
    private val formValidator: IUserAccountFormValidator,
    private val resourceProvider: IResourceProvider
) {

    /**
     * Emits one account and completes. A null account is routed to onError(null), which falls back
     * to something_went_wrong.
     */
    fun getAccount(): Observable<UserAccountDetails> = Observable.create { emitter ->
        gigyaApi.getAccount(object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                if (obj != null) {
                    emitter.onNext(GigyaLocalAccountHelper.parseGigyaAccount(obj))
                    emitter.onComplete()
                } else onError(null)
            }

            override fun onError(error: GigyaError?) {
                emitter.tryOnError(Exception(error?.localizedMessage ?: resourceProvider.getString(R.string.something_went_wrong)))
            }
        })
    }

    fun isFormValid(formData: HashMap<InputId, FormElement>): Boolean = formValidator.validate(formData)

    /**
     * pattern is the date format of the date-of-birth field's text. The profile is built inside
     * create, so an unparseable date ends the stream with that parse error and no request is sent.
     */
    fun updateUserAccountDetails(userDetails: HashMap<InputId, FormElement>, pattern: String): Observable<UserAccountDetails> =
        Observable.create { emitter ->
            val params = mapOf<String, Any>(PROFILE_KEY to profileOf(userDetails, pattern))
            gigyaApi.setAccount(params, object : GigyaCallback<GigyaAccount>() {
                override fun onSuccess(obj: GigyaAccount?) {
                    if (obj != null) {
                        emitter.onNext(GigyaLocalAccountHelper.parseGigyaAccount(obj))
                        emitter.onComplete()
                    } else onError(null)
                }

                override fun onError(error: GigyaError?) {
                    emitter.tryOnError(Exception(error?.localizedMessage ?: resourceProvider.getString(R.string.something_went_wrong)))
                }
            })
        }

    /**
     * Only visible fields are sent, so a field the account already had is left as it is.
     */
    private fun profileOf(form: HashMap<InputId, FormElement>, pattern: String): Map<String, Any> {
        // Values are strings, except the birth parts, which are Ints.
        val profile = mutableMapOf<String, Any>()
        form.filterValues { it.isVisible() }.forEach { (id, element) ->
            val text = element.getText()
            // Form ids not matched here fall to else and are never sent.
            when (id) {
                InputId.EMAIL -> profile[EMAIL_KEY] = text
                InputId.FIRST_NAME -> profile[FIRST_NAME_KEY] = text
                InputId.COUNTRY -> profile[COUNTRY_KEY] = text
                InputId.POST_CODE -> profile[POSTCODE_KEY] = text
                InputId.GENDER -> profile[GENDER_KEY] = genderCode(text)
                // For example, with pattern dd/MM/yyyy the text "07/03/1990" gives day 7, month 2
                // + 1 = 3 (Calendar months start at 0) and year 1990. The parser and the Calendar
                // both use the default time zone, so the day does not shift.
                InputId.DATE_OF_BIRTH -> SimpleDateFormat(pattern, Locale.UK).parse(text)?.let { date ->
                    val calendar = Calendar.getInstance().apply { time = date }
                    profile[BIRTH_DAY_KEY] = calendar.get(Calendar.DAY_OF_MONTH)
                    profile[BIRTH_MONTH_KEY] = calendar.get(Calendar.MONTH) + 1
                    profile[BIRTH_YEAR_KEY] = calendar.get(Calendar.YEAR)
                }
                else -> {}
            }
        }
        return profile
    }

    /**
     * Matches the form text exactly against the localized male and female labels. Anything else,
     * an empty field included, is sent as the unspecified code.
     */
    private fun genderCode(text: String): String = when (text) {
        resourceProvider.getString(R.string.gender_male) -> Gender.MALE.code
        resourceProvider.getString(R.string.gender_female) -> Gender.FEMALE.code
        else -> Gender.UNSPECIFIED.code
    }
}
