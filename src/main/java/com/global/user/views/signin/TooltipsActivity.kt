/*
 * Displays a sign-in tooltips screen that slides up when opened and slides down when Done is
 * tapped. Its presenter pushes TooltipsState through render, which stores the why-to-register URL
 * on the link view's tag. Tapping that link emits WhyToRegisterIntent through intentObservable and
 * opens the stored URL in a Chrome tab.
 */
package com.global.user.views.signin

import android.os.Bundle
import android.view.View

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.MviView
import com.global.user.R
import com.global.user.databinding.TooltipsActivityBinding
import com.global.user.presenters.TooltipsIntent
import com.global.user.presenters.TooltipsPresenter
import com.global.user.presenters.TooltipsState
import com.global.webviews.ChromeTab

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class TooltipsActivity : BehaviorActivity(), MviView<TooltipsIntent, TooltipsState> {

    val originScreen: String by lazy {
        // Read lazily, so a missing ORIGIN_SCREEN_KEY extra only throws when the presenter or
        // another caller first asks for it.
        intent.getStringExtra("ORIGIN_SCREEN_KEY") ?: throw IllegalArgumentException("ORIGIN_SCREEN_KEY not found in TooltipsActivity arguments")
    }

    // The presenter gets a provider of the origin screen, read only when it is needed
    private val presenter by inject<TooltipsPresenter> { parametersOf({ originScreen }) }
    /**
     * A PublishSubject does not replay, so intents emitted before the presenter subscribes are
     * lost.
     */
    private val intentSubject by lazy { PublishSubject.create<TooltipsIntent>() }
    override val intentObservable: Observable<TooltipsIntent> get() = intentSubject

    private lateinit var binding: TooltipsActivityBinding

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun render(state: TooltipsState) {
        // A state without a link leaves the previously stored tag untouched.
        state.whyToRegisterLink?.let { binding.whyToRegisterLink.tag = it.href }
    }

    private fun onWhyToRegisterClicked(linkView: View) {
        intentSubject.onNext(TooltipsIntent.WhyToRegisterIntent)
        onLinkClicked(linkView)
    }

    private fun onLinkClicked(view: View) {
        ChromeTab.open(compatActivity, getUrlFrom(view))
    }

    /**
     * Precondition: render must have stored a String tag first; a null tag makes this cast throw.
     */
    private fun getUrlFrom(link: View): String = link.tag as String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate to set the entering animation for this activity.
        overridePendingTransition(R.anim.slide_in_up, R.anim.exit)
        super.onCreate(savedInstanceState)
        binding = TooltipsActivityBinding.inflate(layoutInflater).apply { setContentView(root) }
        binding.done.setOnClickListener {
            finish()
            // Called after finish so the closing transition slides the screen down.
            overridePendingTransition(R.anim.enter, R.anim.slide_out_down)
        }
        binding.whyToRegisterLink.setOnClickListener { onWhyToRegisterClicked(it) }
    }

    companion object {
        const val ANALYTICS_SCREEN = "tooltips"
    }
}
