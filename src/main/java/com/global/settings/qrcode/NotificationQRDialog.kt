/*
 * Builds the dialog's view in code, attaches the presenter and feeds it intents through a subject.
 * The presenter answers with states, and render copies each state's title and bitmap into the
 * views.
 */
package com.global.settings.qrcode

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.global.guacamole.mvi.MviView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The debug screen's notification QR code: the code of the chosen kind of test notification under
 * its title; a tap on the code makes the next kind's.
 */
class NotificationQRDialog : DialogFragment(), MviView<NotificationQRIntent, NotificationQRState> {

    private val presenter: NotificationQRPresenter by inject()
    private val intents = PublishSubject.create<NotificationQRIntent>()
    override val intentObservable: Observable<NotificationQRIntent> = intents

    /**
     * These are set in onCreateDialog, so render must not run before it.
     */
    private lateinit var title: TextView
    private lateinit var code: ImageView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The code is half the screen width, so a 1080-pixel-wide screen gives a 540 by 540 code.
        val dimension = resources.displayMetrics.widthPixels / 2
        title = TextView(context)
        code = ImageView(context).apply {
            setOnClickListener {
                // The order matters: the kind is switched first, then the code is fetched for the
                // new kind.
                intents.onNext(NotificationQRIntent.QRCodeClickedIntent)
                intents.onNext(NotificationQRIntent.FetchQRCodeIntent(dimension))
            }
        }
        // The presenter is attached before the first fetch because a PublishSubject hands items
        // only to the observers subscribed at that moment.
        presenter.onAttach(this)
        intents.onNext(NotificationQRIntent.FetchQRCodeIntent(dimension))
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(code)
        }
        return AlertDialog.Builder(context).setView(content).create()
    }

    /**
     * A null bitmap, for example after an error, clears the image.
     */
    override fun render(state: NotificationQRState) {
        title.text = state.title
        code.setImageBitmap(state.bitmap)
    }

    /**
     * The presenter is detached and destroyed before the fragment itself is torn down.
     */
    override fun onDestroy() {
        presenter.onDetach(this)
        presenter.onDestroy()
        super.onDestroy()
    }
}
