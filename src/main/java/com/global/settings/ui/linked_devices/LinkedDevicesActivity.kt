/*
 * Hosts the linked-devices screen as an MVI view: the composable content emits intents into a
 * subject that serves as intentObservable, while a PresenterBehavior ties this view to the
 * injected presenter.
 */
package com.global.settings.ui.linked_devices

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.Lce
import com.global.guacamole.mvi.MviView
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import com.global.navigation.domain.INavigatorBehavior

import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject

class LinkedDevicesActivity : BehaviorActivity(), MviView<LinkedDevicesIntent, Lce<LinkedDevicesState>> {
    private val navigator by inject<INavigatorBehavior>()
    /**
     * A PublishSubject replays nothing, so intents emitted before a subscriber attaches are lost.
     */
    private val intentSubject = PublishSubject.create<LinkedDevicesIntent>()
    override val intentObservable: PublishSubject<LinkedDevicesIntent> = intentSubject
    private val presenter by inject<LinkedDevicesPresenter>()

    /**
     * Touching the lazy injected properties here resolves them from Koin during construction,
     * before any lifecycle callback.
     */
    init {
        addBehavior(navigator)
        addBehavior(PresenterBehavior(this as IView, presenter as IPresenter))
    }

    override fun render(state: Lce<LinkedDevicesState>) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Each intent from the composable goes straight to subscribers of intentObservable.
            LinkedDevicesContent(onIntent = intentSubject::onNext)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LinkedDevicesActivity::class.java)
        }
    }
}
