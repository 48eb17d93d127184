/*
 * Shows a two-column grid of brands as the view half of an MVI pair: user actions go out as
 * intents through intentSubject to the injected presenter, and each state the presenter produces
 * comes back through render. Saving first checks the notification permission and requests it if it
 * is missing. Completion posts a confirmation and closes the screen. Every destroy marks the
 * opt-in screen as done in preferences.
 */
package com.global.notification.push.optin

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.permissions.hasNotificationsPermission
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.logger.api.android_logger.Logger
import com.global.notification.R
import com.global.notification.databinding.ActivityPushOptInBrandSelectorBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

class PushOptInBrandSelectorActivity :
    BehaviorActivity(),
    MviView<PushOptInBrandSelectorIntent, PushOptInBrandSelectorState>,
    IErrorViewDelegate {

    companion object {
        private val LOG = Logger.FACTORY.create(PushOptInBrandSelectorActivity::class.java)
        /**
         * Delay passed with the completion confirmation message, which is posted just before
         * finish().
         */
        const val NOTIFICATIONS_ERROR_MESSAGE_DELAY = 800L
    }

    private lateinit var binding: ActivityPushOptInBrandSelectorBinding
    /**
     * Every IErrorViewDelegate method below forwards to this full-screen delegate.
     */
    private val errorViewDelegate: IErrorViewDelegate = FullscreenErrorViewDelegate()
    private val messageBus: IMessageBus by inject()
    private val preferences: Preferences by inject()
    /**
     * Holds the current brand list: render sets its items from state, and the save paths read them
     * back as the selection to send.
     */
    private val adapter: PushOptInBrandSelectorAdapter by lazy {
        PushOptInBrandSelectorAdapter()
    }
    private val navigatorBehavior: INavigator by inject()

    /**
     * Backs intentObservable; being a PublishSubject, it delivers only to subscribers present when
     * onNext is called.
     */
    private val intentSubject: PublishSubject<PushOptInBrandSelectorIntent> by lazy {
        PublishSubject.create()
    }
    private val presenter: PushOptInBrandSelectorPresenter by inject()
    /**
     * Assigned in onCreate, because activity result launchers must be registered before the
     * activity is started.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    init {
        // Reading presenter and navigatorBehavior here resolves them from Koin during
        // construction; the cast means the injected INavigator must also implement
        // IActivityBehavior, or construction throws.
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(navigatorBehavior as IActivityBehavior)
        addBehavior(MessageBehavior({ messageBus }, android.R.id.content))
        // Passes a lambda rather than a view, since no content view exists yet during
        // construction.
        initErrorView({ findViewById<AbstractErrorView>(R.id.error_screen) })
    }

    override val intentObservable: Observable<PushOptInBrandSelectorIntent>
        get() = intentSubject

    /**
     * Loading visibility is applied on every state. A non-null errorMessage takes precedence: list
     * updates and completion handling are skipped for that state.
     */
    override fun render(state: PushOptInBrandSelectorState) {
        LOG.d("mviActivity - render = $state")
        if (state.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        if (state.errorMessage != null) {
            // The content of errorMessage is never displayed; a fixed network-connection title and
            // message are posted instead, and the save button is relabelled.
            val errorTitle = getString(R.string.network_connection_error_title)
            val errorMessage = getString(R.string.network_connection_error_message)
            messageBus.postMessage(ErrorMessage(errorTitle, errorMessage))
            binding.buttonSavePreferences.text = getString(R.string.remind_me_later)
        } else {
            // A null brandList leaves the adapter's current items unchanged.
            state.brandList?.let {
                adapter.items = it
            }

            if (state.processCompleted) {
                // For example, LBC_CHANGES shares the generic changes title but gets its own
                // message, while NO_CHANGES has its own title and its own message.
                val title = when (state.completionMessage) {
                    CompletionMessage.NO_CHANGES -> getString(R.string.pushoptin_all_completion_with_no_changes_title)
                    CompletionMessage.CHANGES,
                    CompletionMessage.LBC_CHANGES -> getString(R.string.pushoptin_completion_with_changes_title)
                }

                val message = when (state.completionMessage) {
                    CompletionMessage.NO_CHANGES -> getString(R.string.pushoptin_all_completion_with_no_changes_message)
                    CompletionMessage.CHANGES -> getString(R.string.pushoptin_other_completion_with_changes_message)
                    CompletionMessage.LBC_CHANGES -> getString(R.string.pushoptin_lbc_completion_with_changes_message)
                }

                messageBus.postMessage(ConfirmationMessage(title, message), NOTIFICATIONS_ERROR_MESSAGE_DELAY)
                // Finishing here also runs onDestroy, which records the screen as done.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushOptInBrandSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Span count 2 puts two brands on each row.
        binding.brandSelectorRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.brandSelectorRecyclerView.adapter = adapter

        // Handles the answer to the permission prompt: if granted, it sends the same save intent
        // as the direct path below; if denied, it posts a permission error and nothing is saved.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    intentSubject.onNext(
                        PushOptInBrandSelectorIntent.SavePreferencesIntent(adapter.items)
                    )
                } else {
                    notificationsPermissionErrorMessage(this, messageBus)
                }
            }

        // The adapter's items, with each enabled flag, are sent only when notification permission
        // is already held; otherwise the system prompt decides.
        binding.buttonSavePreferences.setOnClickListener {
            if (hasNotificationsPermission(this)) {
                intentSubject.onNext(
                    PushOptInBrandSelectorIntent.SavePreferencesIntent(adapter.items)
                )
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Closing sends no CloseViewIntent and only finishes the activity, so onDestroy still
        // stores DONE.
        binding.imageButtonCloseWindow.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Runs on any destroy, including a configuration change, and stores the enum's ordinal, so
        // reordering PushOptInNotificationState would change the stored number.
        preferences.pushOptInNotificationScreenState.put(
            Preferences.PushOptInNotificationState.DONE.ordinal
        )
        super.onDestroy()
    }

    private fun showLoading() {
        binding.loadingView.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.root.visibility = View.GONE
    }

    override fun hideError() {
        errorViewDelegate.hideError()
    }

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        errorViewDelegate.initErrorView(viewProvider, doOnError)
    }

    override fun showDataError() {
        errorViewDelegate.showDataError()
    }

    override fun showError(titleRes: Int, descriptionRes: Int) {
        errorViewDelegate.showError(titleRes, descriptionRes)
    }

    override fun showNetworkError() {
        errorViewDelegate.showNetworkError()
    }
}
