/*
 * invoke wraps the repository's callback-based register call in a Single, first mapping the form
 * into account details. One of the two listener callbacks then settles the emitter. Both outcomes
 * succeed the Single with a Result, so a refused sign-up reaches subscribers as a Failure value,
 * not as an error signal.
 */
package com.global.account_access.domain

import com.global.core.IResourceProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.result.Result
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.domain.AccountRequest
import com.global.user.domain.CreateAccountError
import com.global.user.domain.CreatedUser
import com.global.user.domain.EmailSignUpRepository
import com.global.user.domain.FirstName
import com.global.user.gigya.SignUpListener
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import io.reactivex.rxjava3.core.Single

/**
 * Creates an email account from the registration form through the sign-up repository (Gigya), logs
 * the completed sign-up with its origin, and sorts a refusal by the message the create-account error
 * converter gave it.
 */
class CreateAccountUseCase(
    private val signUpRepository: EmailSignUpRepository,
    private val resourceProvider: IResourceProvider,
    private val analytics: UserAnalytics,
    private val signInGateManager: SignInGateManager
) {
    /**
     * Nothing runs until subscription, and each subscriber starts its own register call.
     */
    operator fun invoke(request: AccountRequest, originScreen: String): Single<Result<CreatedUser, CreateAccountError>> =
        Single.create { emitter ->
            signUpRepository.register(request.toAccountDetails(), request.password.toString(), request.emailOptIn, null,
                object : SignUpListener {
                    override fun onSuccess(account: UserAccountDetails) {
                        // The sign-up event is logged before the emitter is settled, using the
                        // visit count read at that moment.
                        analytics.logSignUpCompleted(originScreen, signInGateManager.totalVisits.get())
                        // The name returned by the server is preferred; when its parse yields no
                        // value, the name typed in the request is kept.
                        val firstName = FirstName.parse(account.firstName).value() ?: request.firstName
                        emitter.onSuccess(Result.Success(CreatedUser(firstName)))
                    }

                    override fun onSignUpFailed(error: GigyaCustomError) {
                        // A refusal still calls onSuccess, so downstream code treats it like any
                        // other Result.
                        emitter.onSuccess(Result.Failure(error.toCreateAccountError()))
                    }
                })
        }

    /**
     * Checks run in order: the no-network message, then the existing-email message, then any form
     * error on the email field. A null formErrors counts as none, and a refusal matching none of
     * these becomes a server error.
     */
    private fun GigyaCustomError.toCreateAccountError(): CreateAccountError = when {
        message == resourceProvider.getString(R.string.create_account_no_network_error) -> CreateAccountError.NoNetwork
        message == resourceProvider.getString(R.string.email_already_exists) -> CreateAccountError.UserExists
        formErrors.orEmpty().any { it.fieldName == EMAIL_FIELD } -> CreateAccountError.InvalidEmail
        else -> CreateAccountError.Server
    }

    /**
     * The date of birth is split into unpadded strings, e.g. 5 March 1990 gives day "5", month
     * "3", year "1990". A missing postcode is sent as an empty string.
     */
    private fun AccountRequest.toAccountDetails() = UserAccountDetails(
        firstName = firstName.toString(),
        email = email.toString(),
        day = dateOfBirth.date.dayOfMonth.toString(),
        month = dateOfBirth.date.monthValue.toString(),
        year = dateOfBirth.date.year.toString(),
        postCode = postcode?.toString().orEmpty(),
        gender = gender.code,
        country = country.code
    )

    private companion object {
        // Compared against each form error's fieldName to flag an invalid email.
        const val EMAIL_FIELD = "email"
    }
}
