/*
 * Wraps a Gigya profile update in a Completable that completes only after the same account has
 * also been stored locally through ISignInUserModel.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.IAccountInfoErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable

/**
 * Sends the account's profile fields to Gigya; once saved, the stored account is replaced by it.
 */
class GigyaSetAccountInfoHandler(
    private val gson: Gson,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: IAccountInfoErrorConverter,
    private val signInUserModel: ISignInUserModel
) : ISetAccountInfoHandler {

    /**
     * Blank fields are dropped, so saving an empty postCode leaves Gigya's postcode as it is;
     * unlike sign-up, an empty gender is not replaced. Nothing is sent until the Completable is
     * subscribed.
     */
    override fun setAccountInfo(account: UserAccountDetails): Completable = Completable.create { emitter ->
        val profile = mapOf(
            FIRST_NAME_KEY to account.firstName,
            LAST_NAME_KEY to account.lastName,
            EMAIL_KEY to account.email,
            BIRTH_DAY_KEY to account.day,
            BIRTH_MONTH_KEY to account.month,
            BIRTH_YEAR_KEY to account.year,
            GENDER_KEY to account.gender,
            COUNTRY_KEY to account.country,
            POSTCODE_KEY to account.postCode
        ).filterValues { it.isNotEmpty() }
        gigyaApi.setAccount(mapOf(PROFILE_KEY to gson.toJson(profile)), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                // The passed account is stored, not Gigya's reply. A storage error reaches the
                // subscriber as this Completable's error.
                signInUserModel.setUserDetails(account).subscribe(emitter::onComplete, emitter::tryOnError)
            }

            override fun onError(error: GigyaError?) {
                // Only the converted message survives, wrapped in a plain Exception.
                emitter.tryOnError(Exception(errorConverter.toError(SocialProvider.LOCAL, error).message))
            }
        })
    }
}
