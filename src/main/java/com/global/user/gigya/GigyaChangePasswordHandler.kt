/*
 * Changes a password by sending the old and new passwords in one setAccount call, then tells the
 * listener the outcome. A success that returns no account counts as a failure and goes through the
 * same onError path. In that case the converter receives a null error, and the listener still gets
 * a message.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.logger.api.android_logger.Logger
import com.global.user.gigya.error.IChangePasswordErrorConverter

class GigyaChangePasswordHandler(
    private val gigyaApi: IGigyaApi,
    private val errorConverter: IChangePasswordErrorConverter
) : IChangePasswordHandler {

    override fun update(
        oldPassword: String,
        newPassword: String,
        listener: ChangePasswordListener
    ) {
        val params = mapOf(
            PASSWORD_KEY to oldPassword,
            NEW_PASSWORD_KEY to newPassword
        )

        gigyaApi.setAccount(params, callback = object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                LOG.d("updatePassword onSuccess: ${obj?.toString()}")
                if (obj != null) listener.onSuccess() else onError(null)
            }

            override fun onError(error: GigyaError?) {
                LOG.e("updatePassword onError: ${error?.toString()}")
                // Errors are always converted as LOCAL-provider errors, and only the converted
                // message reaches the listener.
                val passwordChangeError = errorConverter.toError(SocialProvider.LOCAL, error)
                listener.onUpdateFailed(passwordChangeError.message)
            }
        })
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaChangePasswordHandler::class.java)
    }
}
