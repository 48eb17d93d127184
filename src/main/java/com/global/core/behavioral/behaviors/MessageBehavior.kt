/*
 * Shows messages from a message bus as snackbars while the activity is in the foreground. onResume
 * marks the bus as subscribed, finds the view that snackbars attach to and subscribes to the
 * messages, delivering them on the main thread; onPause undoes these steps. The show methods
 * differ only in how the subtitle is rendered and whether the bar is flagged as an error, and each
 * hands the bar to the SnackBarHandler.
 */
package com.global.core.behavioral.behaviors

import android.view.View

import androidx.annotation.IdRes
import androidx.core.text.HtmlCompat

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.message.SingleInstanceSnackBarHandler
import com.global.core.behavioral.behaviors.message.SnackBarHandler
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.StyledConfirmationMessage
import com.global.ui_components.snackbar.ExpandedSnackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MessageBehavior(
    private val messageBusProvider: () -> IMessageBus,
    @IdRes private val contentCoordinatorId: Int,
    private val snackBarHandler: SnackBarHandler = SingleInstanceSnackBarHandler()
) : AbstractActivityBehavior() {

    private var contentCoordinator: View? = null
    /**
     * Starts as an empty disposable so that onPause can dispose it even before any subscription
     * exists.
     */
    private var messageSubscription: Disposable = Disposable.empty()

    override fun onResume(lifecycleable: IBehaviorActivity) {
        super.onResume(lifecycleable)
        // onPause sets this back to false, so the flag is true only between resume and pause.
        messageBusProvider.invoke().subscribed = true

        contentCoordinator = lifecycleable.compatActivity.findViewById(contentCoordinatorId)
        messageSubscription = messageBusProvider.invoke()
            .messagesObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Message types other than these three are ignored.
                when (it) {
                    is ConfirmationMessage -> showMessage(it.title, it.subtitle, it.duration)
                    is StyledConfirmationMessage -> showStyledMessage(it.title, it.subtitle, it.duration)
                    is ErrorMessage -> showErrorMessage(it.title, it.subtitle, it.duration)
                }
            }
    }

    private fun showMessage(title: String, subtitle: String = "", customDuration: Int = 0) {
        // If no view with contentCoordinatorId was found, the message is dropped without being
        // shown.
        contentCoordinator?.let {
            ExpandedSnackbar.make(it, title, subtitle, customDuration)
                .also { bar -> snackBarHandler.show(bar) }
        }
    }

    private fun showStyledMessage(title: String, subtitle: String, customDuration: Int = 0) {
        contentCoordinator?.let {
            // An empty subtitle skips HTML parsing and passes an empty string; otherwise markup
            // such as "<b>Saved</b>" becomes styled text reading Saved.
            ExpandedSnackbar.make(it, title, HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY).takeIf { subtitle.isNotEmpty() } ?: "", customDuration)
                .also { bar -> snackBarHandler.show(bar) }
        }
    }

    private fun showErrorMessage(title: String, subtitle: String = "", customDuration: Int = 0) {
        contentCoordinator?.let {
            ExpandedSnackbar.make(it, title, subtitle, customDuration, error = true)
                .also { bar -> snackBarHandler.show(bar) }
        }
    }

    override fun onPause(lifecycleable: IBehaviorActivity) {
        // Disposing first stops deliveries before the bus is marked unsubscribed and the handler
        // cleans up.
        messageSubscription.dispose()
        messageBusProvider.invoke().subscribed = false
        snackBarHandler.cleanup()
        super.onPause(lifecycleable)
    }
}
