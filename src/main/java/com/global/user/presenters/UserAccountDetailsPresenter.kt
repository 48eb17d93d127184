/*
 * Drives the account details view through a listener that is registered on attach and removed on
 * detach; the handlers act only while attachedView is set. Attaching shows the form read-only and
 * loads the account. Saving validates through the interactor, sends the form to it, stores the
 * returned account with the sign-in model and refills the form. Deleting deletes the account,
 * signs out and closes the activity. Each load, save or delete turns the view's loading state on,
 * and both success and the shared error path turn it off.
 */
package com.global.user.presenters

import android.content.Context
import android.content.Intent
import com.global.core.IResourceProvider
import com.global.core.view.resetErrorState
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.interactors.UserAccountInteractor
import com.global.user.models.ISignInUserModel
import com.global.user.views.ChangePasswordActivity
import com.global.user.views.UserAccountDetailsView
import com.global.user.views.UserAccountDetailsViewListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The account details screen: shows the signed-in account read-only, lets the user edit and save
 * it (saved to Gigya, then kept as the signed-in account), change the password or delete the
 * account (then signed out and the screen closed).
 */
class UserAccountDetailsPresenter(
    private val context: Context,
    private val interactor: UserAccountInteractor,
    private val signInUserModel: ISignInUserModel,
    private val navigator: INavigator,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val analytics: UserAnalytics,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val schedulers: SchedulerProvider
) : Presenter<UserAccountDetailsView>() {

    private var attachedView: UserAccountDetailsView? = null

    override fun onAttach(view: UserAccountDetailsView) {
        attachedView = view
        view.addListener(viewListener)
        // The telephone field's visibility follows the settings config, read on each attach.
        view.formData[InputId.TELEPHONE]?.setVisible(globalConfigInteractor.getFeatures().settings.telephoneFieldEnabled)
        // The form starts read-only before the account arrives, so nothing can be edited while it
        // loads.
        showReadOnly(view)
        loadAccount(view)
    }

    override fun onDetach(view: UserAccountDetailsView) {
        view.removeListener(viewListener)
        super.onDetach(view)
        attachedView = null
    }

    private fun showReadOnly(view: UserAccountDetailsView) {
        // Leaving edit mode also clears any validation errors shown on the fields.
        view.formData.resetErrorState()
        view.setEditable(false)
    }

    // The account buttons are offered only while the form is read-only.
    private fun UserAccountDetailsView.setEditable(editable: Boolean) {
        toolbar?.setEditableMode(editable)
        formData.values.forEach { it.setEditableMode(editable) }
        setAccountModificationButtonsVisibilities(!editable)
    }

    private fun loadAccount(view: UserAccountDetailsView) {
        view.setLoading(true)
        // The work is subscribed on the background scheduler and its results are delivered on the
        // main one; the subscription goes through subscribeUntilDetached.
        interactor.getAccount()
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
            .subscribeUntilDetached(
                { account ->
                    view.setLoading(false)
                    view.fill(account)
                },
                { showError(view, it) }
            )
    }

    private fun showError(view: UserAccountDetailsView, error: Throwable) {
        view.setLoading(false)
        // The error's own message is shown when it has one, otherwise a generic text.
        messageBus.postMessage(ErrorMessage(error.message ?: resourceProvider.getString(R.string.something_went_wrong)))
    }

    private fun UserAccountDetailsView.fill(account: UserAccountDetails) {
        formData[InputId.FIRST_NAME]?.setText(account.firstName)
        formData[InputId.SURNAME]?.setText(account.lastName)
        formData[InputId.EMAIL]?.setText(account.email)
        formData[InputId.DATE_OF_BIRTH]?.setText(dateOfBirth(account, dateFormatPattern))
        formData[InputId.GENDER]?.setText(genderText(account.gender))
        formData[InputId.COUNTRY]?.setText(account.country)
        formData[InputId.POST_CODE]?.setText(account.postCode)
        formData[InputId.TELEPHONE]?.setText(account.telephone)
    }

    private fun dateOfBirth(account: UserAccountDetails, pattern: String): String {
        // Any part that isn't a number makes dateOfBirth itself return an empty string, because
        // the return inside the inline map's lambda is non-local.
        val (day, month, year) = listOf(account.day, account.month, account.year).map { it.toIntOrNull() ?: return "" }
        // clear() drops the current time so only the date is set, and Calendar months start at
        // zero, hence month - 1. For example, day 7, month 3 and year 1990 with pattern dd/MM/yyyy
        // give 07/03/1990.
        val calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
        return SimpleDateFormat(pattern, Locale.UK).format(calendar.time)
    }

    /**
     * Maps the stored gender code to its display text; an unknown code leaves the field empty.
     */
    private fun genderText(code: String): String = when (code) {
        Gender.MALE.code -> resourceProvider.getString(R.string.gender_male)
        Gender.FEMALE.code -> resourceProvider.getString(R.string.gender_female)
        Gender.UNSPECIFIED.code -> resourceProvider.getString(R.string.gender_unspecified)
        else -> ""
    }

    private val viewListener = object : UserAccountDetailsViewListener {
        override fun onEditClicked() {
            val view = attachedView ?: return
            analytics.logEditUserDetailsTapped()
            view.setEditable(true)
        }

        // Cancelling drops the edits: the account is read again.
        override fun onCancelClicked() {
            val view = attachedView ?: return
            showReadOnly(view)
            loadAccount(view)
        }

        override fun onSaveClicked() {
            val view = attachedView ?: return
            view.formData.resetErrorState()
            if (!interactor.isFormValid(view.formData)) return
            view.setLoading(true)
            // The account returned by the update is stored as the signed-in one, toSingleDefault
            // passes that same account on once storing completes, and concatMap stores each
            // emission in order. The Rx3 result is turned back into Rx2 to join the update's
            // chain.
            interactor.updateUserAccountDetails(view.formData, view.dateFormatPattern)
                .concatMap { account -> signInUserModel.setUserDetails(account).toSingleDefault(account).toObservable().toRx2Observable() }
                .subscribeOn(schedulers.background.toRx2Scheduler())
                .observeOn(schedulers.main.toRx2Scheduler())
                .subscribeUntilDetached(
                    { account ->
                        analytics.logAccountDetailsUpdated()
                        view.setLoading(false)
                        // The form is refilled from the saved account as returned, then goes back
                        // to read-only.
                        view.fill(account)
                        showReadOnly(view)
                        messageBus.postMessage(ConfirmationMessage(resourceProvider.getString(R.string.account_details_updated)))
                    },
                    { showError(view, it) }
                )
        }

        override fun onChangePasswordClicked() {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
            // which Android otherwise rejects.
            context.startActivity(Intent(context, ChangePasswordActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        override fun onDeleteAccountConfirmed() {
            val view = attachedView ?: return
            view.setLoading(true)
            // Sign-out runs only after the delete completes; a failure in either shows the error
            // and leaves the screen open. This chain is Rx3, so the schedulers are used without
            // conversion.
            clearOnDetached(
                signInUserModel.deleteAccount()
                    .andThen(signInUserModel.signOut())
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .subscribe({ navigator.closeActivity() }, { showError(view, it) })
            )
        }
    }
}
