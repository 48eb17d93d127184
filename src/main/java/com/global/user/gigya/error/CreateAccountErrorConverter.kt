/*
 * Turns a failed registration into a GigyaCustomError using the device's connectivity, the Gigya
 * error code and the validation list Gigya puts in the error's data. The title is always
 * create_account_error. The message is chosen by priority, and field errors are returned alongside
 * whichever message wins.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.EMAIL_ALREADY_REGISTERED
import com.global.user.gigya.ERROR_CODE_KEY
import com.global.user.gigya.FIELD_NAME_KEY
import com.global.user.gigya.MESSAGE_KEY
import com.global.user.gigya.NETWORK_ERROR
import com.global.user.gigya.NO_NETWORK
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.VALIDATION_ERRORS_KEY
import com.google.gson.Gson
import com.google.gson.JsonObject

interface ICreateAccountErrorConverter {
    fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError
}

/**
 * No connection wins over the error code. Gigya's validation errors (in the error's data) become
 * form errors, one per field; an email already registered gets its own message.
 */
class CreateAccountErrorConverter(
    private val resourceProvider: IResourceProvider,
    private val gson: Gson,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : ICreateAccountErrorConverter {

    override fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError {
        val offline = connectivityManagerWrapper.status == ConnectivityStatus.NO_CONNECTION
        // Field errors are parsed even when the device is offline, so they come back together with
        // the no-network message.
        val formErrors = formErrors(error?.data)
        val message = when {
            offline || error?.errorCode == NO_NETWORK || error?.errorCode == NETWORK_ERROR ->
                resourceProvider.getString(R.string.create_account_no_network_error)
            // EMAIL_ALREADY_REGISTERED is read from the codes of the validation items, not from
            // the error's own code.
            formErrors.any { it.errorCode == EMAIL_ALREADY_REGISTERED } ->
                resourceProvider.getString(R.string.email_already_exists)
            else -> error?.localizedMessage ?: resourceProvider.getString(R.string.create_account_error)
        }
        // formErrors is null, not an empty list, when Gigya gave no validation items.
        return GigyaCustomError(
            resourceProvider.getString(R.string.create_account_error),
            message,
            formErrors.map { FormError(it.fieldName, it.message) }.ifEmpty { null }
        )
    }

    /**
     * Null data gives an empty list, since Gson returns null for null input. Malformed JSON, or an
     * item that is not an object, throws a RuntimeException and empties the whole list. An item
     * with no code gets 0.
     */
    private fun formErrors(data: String?): List<ValidationError> = try {
        gson.fromJson(data, JsonObject::class.java)?.getAsJsonArray(VALIDATION_ERRORS_KEY)?.map {
            val item = it.asJsonObject
            ValidationError(
                item.get(FIELD_NAME_KEY)?.asString.orEmpty(),
                item.get(MESSAGE_KEY)?.asString.orEmpty(),
                item.get(ERROR_CODE_KEY)?.asInt ?: 0
            )
        }.orEmpty()
    } catch (e: RuntimeException) {
        emptyList()
    }

    private class ValidationError(val fieldName: String, val message: String, val errorCode: Int)
}
