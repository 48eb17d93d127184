/*
 * The presenter chooses the one message this screen shows. On attach, the fragment injects the
 * presenter and wraps it in a PresenterBehavior. The presenter's onAttach then calls showMessage,
 * which writes into the bound text view.
 */
package com.sylerio.guacamole.carmode.main.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter
import com.sylerio.guacamole.databinding.CarmodeFragmentBinding
import com.sylerio.guacamole.injection.InjectorProvider
import javax.inject.Inject

/**
 * The legacy in-app car mode screen; its presenter is set by the Dagger graph and attached while
 * the screen is started.
 */
class CarModeFragment : BehaviorFragment(), ICarModeView {

    @Inject
    lateinit var mPresenter: CarModePresenter

    private var binding: CarmodeFragmentBinding? = null

    /**
     * Injection must come before addBehavior, since mPresenter is lateinit and reading it unset
     * throws. Both run before super.onAttach.
     */
    override fun onAttach(context: Context) {
        InjectorProvider.getForegroundInjector().inject(this)
        addBehavior(PresenterBehavior<ICarModeView, IBehaviorFragment>(this, mPresenter))
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CarmodeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Clearing the binding releases the old view hierarchy; showMessage then does nothing until
     * onCreateView binds a new one.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showMessage(messageId: Int) {
        binding?.textView?.setText(messageId)
    }
}
