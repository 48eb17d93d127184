/*
 * Shows the encouragement creative and sends the create-account, sign-in and close taps to an
 * injected presenter, which is bound through a PresenterBehavior. The presenter calls back into
 * the view methods, and each of them delegates to the hosting activity. That host is held only
 * between attach and detach, so calls made while detached do nothing.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.utils.view.load
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.user.R
import com.global.user.presenters.EncouragingGatePresenter
import org.koin.android.ext.android.inject

/**
 * The encouragement gate: the visit's creative with create-account, sign-in and close buttons.
 * The creative is handed to the host so the next screens log it too.
 */
class EncouragingGateFragment : BehaviorFragment(), IEncouragingGateView {

    /**
     * Resolved at construction because the init block reads it.
     */
    private val presenter by inject<EncouragingGatePresenter>()
    /**
     * Null when the activity does not implement ISignInViewHost.
     */
    private var host: ISignInViewHost? = null

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.encouraging_gate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the activity toolbar, because this screen has its own close button.
        host?.showToolbar(false)
        view.findViewById<View>(R.id.create_account).setOnClickListener { presenter.onCreateAccountSelected() }
        view.findViewById<View>(R.id.sign_in_button).setOnClickListener { presenter.onSignInSelected() }
        view.findViewById<View>(R.id.close_btn).setOnClickListener { presenter.onCloseSelected() }
    }

    /**
     * The screen is stored in the host first, so sign-in fragments shown later can read it through
     * getGateScreen. The image load is skipped once the view is gone.
     */
    override fun showScreen(screen: HardGateScreenDTO) {
        host?.setGateScreen(screen)
        view?.findViewById<ImageView>(R.id.encouraging_image)?.load(screen.imageUrl)
    }

    /**
     * Navigation is left to the host; the fragment does not replace itself.
     */
    override fun showCreateAccount() {
        host?.showCreateAccountView()
    }

    override fun showSignIn() {
        host?.showEmailSignInView()
    }

    override fun close() {
        host?.onClose()
    }
}
