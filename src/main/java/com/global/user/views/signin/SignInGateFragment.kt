/*
 * Hosts the sign-in gate: a close button, a header TabLayout with sign-in and create-account tabs,
 * and a content container holding the chosen tab's child fragment. The origin screen, gate state
 * and default tab come from the arguments that create() writes. Each tab's child is built with the
 * same origin and gate-state name. On recreation the restored child decides which tab is selected,
 * and it is not replaced. Closing goes to the injected presenter, which calls back into close(),
 * and that passes the close to the host.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.user.R
import com.global.user.databinding.SigninGateBinding
import com.global.user.presenters.SignInGatePresenter
import com.global.user.utils.SignInGateManager
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

/**
 * The gate: a close button, sign-in / create-account tabs in the header and the chosen tab's
 * screen below. With no default tab the sign-in tab shows.
 */
class SignInGateFragment : BehaviorFragment(), ISignInGateView {

    /**
     * The declaration order sets the tab order, with sign-in first.
     */
    enum class SignInGateTab { SIGN_IN, CREATE_ACCOUNT }

    private val presenter by inject<SignInGatePresenter>()

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: SigninGateBinding? = null
    private val binding get() = _binding!!
    private var host: ISignInViewHost? = null

    override val originScreen: String by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in SignInGateFragment arguments")
    }

    override val signInGateState: SignInGateManager.SignInGateState? by lazy {
        arguments?.getString(SIGNIN_GATE_STATE_KEY)?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    /**
     * Falls back to SIGN_IN when no name was passed; an unknown name throws in valueOf. For
     * example, create(origin, null, null) shows sign-in, and defaultTab "CREATE_ACCOUNT" shows
     * create-account.
     */
    private val defaultTab: SignInGateTab by lazy {
        arguments?.getString(DEFAULT_TAB_KEY)?.let { SignInGateTab.valueOf(it) } ?: SignInGateTab.SIGN_IN
    }

    /**
     * Read fresh from the host on each access; null while detached.
     */
    override val screenData: HardGateScreenDTO?
        get() = host?.getGateScreen()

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SigninGateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropped so the fragment does not hold views after they are destroyed.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showToolbar(false)
        binding.closeBtn.setOnClickListener { presenter.onCloseSelected() }

        // A new TabLayout is built and added to the header each time the view is created.
        val tabs = TabLayout(requireContext())
        // Chooses the tab to mark as selected. On first creation the container is empty, so
        // defaultTab wins. After recreation the restored child decides: a restored
        // CreateAccountTabFragment selects CREATE_ACCOUNT even when defaultTab is SIGN_IN.
        val shownTab = when (childFragmentManager.findFragmentById(R.id.signin_gate_content)) {
            null -> defaultTab
            is CreateAccountTabFragment -> SignInGateTab.CREATE_ACCOUNT
            else -> SignInGateTab.SIGN_IN
        }
        // Tabs are added with the selected flag only for shownTab, and before the listener is
        // attached, so this first selection does not call showTab.
        SignInGateTab.values().forEach { tab ->
            tabs.addTab(tabs.newTab().setText(tabTitle(tab)).setTag(tab), tab == shownTab)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tag set above maps the tapped tab back to its enum. Reselecting the current tab
            // does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.tag as SignInGateTab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.signinHeader.addView(tabs)

        // Runs only when nothing was restored, so a rotation keeps the existing child.
        if (childFragmentManager.findFragmentById(R.id.signin_gate_content) == null) showTab(defaultTab)
    }

    override fun close() {
        host?.onClose()
    }

    private fun tabTitle(tab: SignInGateTab) = when (tab) {
        SignInGateTab.SIGN_IN -> R.string.sign_in
        SignInGateTab.CREATE_ACCOUNT -> R.string.create_account_button
    }

    /**
     * Builds a new child for the tab, passing on the origin and the gate-state name, and replaces
     * whatever the content container holds.
     */
    private fun showTab(tab: SignInGateTab) {
        val stateName = signInGateState?.name
        val content = when (tab) {
            SignInGateTab.SIGN_IN -> EmailSignInFragment.create(originScreen, stateName)
            SignInGateTab.CREATE_ACCOUNT -> CreateAccountTabFragment().apply {
                arguments = CreateAccountTabFragment.getBundle(originScreen, stateName)
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.signin_gate_content, content).commit()
    }

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        private const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"
        private const val DEFAULT_TAB_KEY = "default_tab_key"

        /**
         * defaultTab is a SignInGateTab name, or null for the sign-in tab.
         */
        fun create(originScreen: String, signInGateState: String?, defaultTab: String?): Fragment =
            SignInGateFragment().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN_SCREEN_KEY, originScreen)
                    putString(SIGNIN_GATE_STATE_KEY, signInGateState)
                    putString(DEFAULT_TAB_KEY, defaultTab)
                }
            }
    }
}
