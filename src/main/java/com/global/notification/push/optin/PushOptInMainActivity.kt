/*
 * Runs the push notification opt-in screen as an MVI view. Button taps, back presses and
 * permission results become intents on a subject that the injected presenter observes, and the
 * presenter's states return through render. The presenter, navigator and error view are attached
 * as behaviors in init, before onCreate runs. The message behavior and the permission launcher are
 * set up in onCreate, after the layout binding is inflated.
 */
package com.global.notification.push.optin

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.logger.api.android_logger.Logger
import com.global.notification.R
import com.global.notification.databinding.ActivityPushOptInMainBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PushOptInMainActivity :
    BehaviorActivity(),
    MviView<PushOptInMainIntent, PushOptInMainState>,
    IErrorViewDelegate by FullscreenErrorViewDelegate() {

    companion object {

        private val LOG = Logger.FACTORY.create(PushOptInMainActivity::class.java)
        /**
         * Sentinel imageUrl value: when render sees it, a bundled placeholder drawable is shown
         * instead of loading a URL.
         */
        const val USE_GLOBAL_IMAGE = "use_global_brand_local_image"
    }

    private val messageBus: IMessageBus by inject()
    private val navigatorBehavior: INavigator by inject()
    private lateinit var binding: ActivityPushOptInMainBinding

    /**
     * Single outlet for every user intent; as a PublishSubject it does not replay intents emitted
     * before the presenter subscribes.
     */
    private val intentSubject: PublishSubject<PushOptInMainIntent> by lazy {
        PublishSubject.create<PushOptInMainIntent>()
    }

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private val brandProvider: BrandProvider by inject()
    /**
     * The presenter is built with the app brand read from brandProvider when the presenter is
     * first accessed.
     */
    private val presenter: PushOptInMainPresenter by inject { parametersOf(brandProvider.appBrand) }

    init {
        // Registered in the constructor, so these behaviors exist before any lifecycle callback;
        // the injected navigator must also implement IActivityBehavior, or the cast throws
        // ClassCastException.
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(navigatorBehavior as IActivityBehavior)
        initErrorView({ findViewById<AbstractErrorView>(R.id.error_screen) })
    }

    override val intentObservable: Observable<PushOptInMainIntent> get() = intentSubject

    override fun render(state: PushOptInMainState) {
        LOG.d("mviActivity - render = $state")

        if (state.isLoading) showLoading() else hideLoading()

        // Every rendered state whose value is not NO_CHANGES posts the confirmation again, with a
        // delay argument of 800.
        if (state.completionMessage != CompletionMessage.NO_CHANGES) {
            val confirmationTitle = getString(R.string.pushoptin_completion_with_changes_title)
            val confirmationMessage = getCompletionMessage(state.completionMessage)
            messageBus.postMessage(
                ConfirmationMessage(
                    confirmationTitle,
                    confirmationMessage
                ),
                800L
            )
        }

        // The state's error text itself is not shown; any non-null value posts the fixed network
        // connection error title and message.
        if (state.errorMessage != null) {
            val errorMessageTitle = getString(R.string.network_connection_error_title)
            val errorMessageText = getString(R.string.network_connection_error_message)
            messageBus.postMessage(
                ErrorMessage(
                    errorMessageTitle,
                    errorMessageText
                )
            )
        }

        // A null imageUrl leaves the current image untouched.
        val imageUrl = state.imageUrl
        imageUrl?.let {
            if (it == USE_GLOBAL_IMAGE) {
                binding.imageView.setForeground(getDrawable(R.drawable.pushoptin_global_placeholder))
            } else {
                binding.imageView.setUrl(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityPushOptInMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Added here rather than in init because it needs the inflated layout's container id.
        addBehavior(MessageBehavior({ messageBus }, binding.constraintLayout.id))

        binding.buttonNotNow.setOnClickListener {
            closeViewAndMarkAsDone()
        }

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which registering in onCreate satisfies.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted
                intentSubject.onNext(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent)
                // When permission is granted, the screen is marked done first and then
                // NotifyMeIntent is sent; a denial only posts a permission error and leaves the
                // screen open.
                intentSubject.onNext(PushOptInMainIntent.NotifyMeIntent)
            } else {
                notificationsPermissionErrorMessage(this, messageBus)
            }
        }

        binding.buttonNotifyMe.setOnClickListener {
            // On API 33 and above, the Global brand sends NotifyMeIntent without asking for
            // permission, while other brands request POST_NOTIFICATIONS and continue in the
            // launcher callback. Below API 33 no permission is requested, and non-Global brands
            // also mark the screen done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (brandProvider.appBrand == AppBrand.Global) {
                    intentSubject.onNext(PushOptInMainIntent.NotifyMeIntent)
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                if (brandProvider.appBrand != AppBrand.Global) {
                    intentSubject.onNext(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent)
                }
                intentSubject.onNext(PushOptInMainIntent.NotifyMeIntent)
            }
        }
    }

    override fun onBackPressed() {
        // Marks the screen done and emits the close intent before the default back handling runs.
        closeViewAndMarkAsDone()
        super.onBackPressed()
    }

    private fun closeViewAndMarkAsDone() {
        // The done intent always precedes the close intent.
        intentSubject.onNext(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent)
        intentSubject.onNext(PushOptInMainIntent.CloseViewIntent)
    }

    private fun showLoading() {
        binding.loadingView.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.root.visibility = View.GONE
    }

    /**
     * Any value other than the two handled ones, including NO_CHANGES, yields an empty string;
     * render never passes NO_CHANGES.
     */
    private fun getCompletionMessage(completionMessage: CompletionMessage) =
        when (completionMessage) {
            CompletionMessage.LBC_CHANGES -> {
                getString(R.string.pushoptin_lbc_completion_with_changes_message)
            }

            CompletionMessage.CHANGES -> {
                getString(R.string.pushoptin_other_completion_with_changes_message)
            }

            else -> {
                ""
            }
        }
}
