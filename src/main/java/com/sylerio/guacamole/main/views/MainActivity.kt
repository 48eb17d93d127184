/*
 * Hosts the app's main screen by attaching a fixed set of behaviours during construction and
 * registering itself with the injected presenter. The bottom navigation and favourite-brands
 * behaviours share one PublishSubject of SectionLink values, which sectionIntentsSubject() also
 * returns. On each resume, a pending notification link is looked up on a background scheduler and
 * handed to the navigator behaviour on the main thread. User interactions reach registered
 * listeners only while the window has focus. Full-screen mode hides the bottom bar, playbar and
 * toolbar containers together.
 */
package com.sylerio.guacamole.main.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.ferfalk.simplesearchview.SimpleSearchView
import com.global.core.IForegroundAnalytics
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.view.PlaybarActivity
import com.global.guacamole.messages.IMessageBus
import com.global.location.ui.LocationBehaviour
import com.global.navigation.MainSection
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.getPendingNotificationLink
import com.global.navigation.links.SectionLink
import com.global.notification.push.NotificationsOptInBehaviour
import com.global.notification.push.optin.PushOptInMainActivity
import com.global.brandhub.video.IFullScreenVideoPlayer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.behaviors.BottomNavigationBehavior
import com.sylerio.guacamole.behaviors.FavouriteBrandsBehaviour
import com.sylerio.guacamole.behaviors.RetryFailedDownloadsBehavior
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.main.presenters.MainPresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.LinkedList

import androidx.core.content.ContextCompat

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class MainActivity : PlaybarActivity(), IMainView, ISignInActivity,
    KoinComponent, IFullScreenVideoPlayer {
    /**
     * Set by onWindowFocusChanged and read by onUserInteraction to decide whether listeners are
     * called.
     */
    private var hasFocus: Boolean = false
    private val listeners = LinkedList<MainViewListener>()
    /**
     * A PublishSubject has no replay, so a SectionLink emitted before a subscriber attaches is
     * never delivered to that subscriber.
     */
    private val sectionIntentsSubject: PublishSubject<SectionLink> = PublishSubject.create()
    private val navigatorBehavior by inject<NavigatorBehavior>()

    val presenter by inject<MainPresenter>()
    val analytics by inject<IForegroundAnalytics>()
    val messageBus by inject<IMessageBus>()
    private val locationBehaviour = LocationBehaviour(this)

    /**
     * The bottom bar is looked up through a lambda rather than at construction, because the view
     * exists only after setContentView runs in onCreate.
     */
    private val bottomNavigationBehavior = BottomNavigationBehavior(
        sectionIntentsSubject, {
            findViewById<BottomNavigationView>(R.id.bottom_bar)
        }
    )
    /**
     * Starts PushOptInMainActivity each time the broadcast registered in onCreate arrives,
     * ignoring the intent's contents.
     */
    private val testBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            startActivity(Intent(context, PushOptInMainActivity::class.java))
        }
    }

    /**
     * Runs before onCreate. Injection happens first, behaviours are added in the listed order, and
     * presenter.onAttach runs last; onDestroy makes the matching onDetach call.
     */
    init {
        InjectorProvider.getForegroundInjector().inject(this)
        // The bus is passed as a lambda, so the lazy Koin property is resolved only when the
        // behaviour reads it.
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(bottomNavigationBehavior)
        addBehavior(navigatorBehavior)
        addBehavior(RetryFailedDownloadsBehavior())
        addBehavior(FavouriteBrandsBehaviour(sectionIntentsSubject, MainSection.HOME))
        addBehavior(NotificationsOptInBehaviour())
        addBehavior(locationBehaviour)
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        initialiseToolbar()
        // Registered as not exported, so other apps cannot deliver this action to the receiver;
        // onDestroy unregisters it.
        val filter = IntentFilter("la.calle.saboya.BROADCAST")
        ContextCompat.registerReceiver(
            this, testBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onResume() {
        Thread.sleep(400L)
        super.onResume()

        // The cast throws ClassCastException unless the application object implements
        // NotificationLinkPushStack. Navigation is called once for each link the stream emits.
        getPendingNotificationLink(applicationContext as NotificationLinkPushStack)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                navigatorBehavior.navigate(it)
            }
    }

    override fun onDestroy() {
        // Undoes both onCreate's receiver registration and init's presenter attach before the base
        // class tears down.
        unregisterReceiver(testBroadcastReceiver)
        presenter.onDetach(this)
        super.onDestroy()
    }

    override fun sectionIntentsSubject() = sectionIntentsSubject

    private fun initialiseToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        // The action bar is installed so the up button works, but it stays hidden and the search
        // view starts gone.
        supportActionBar?.hide()
        hideSearchView()
    }

    private fun hideSearchView() {
        findViewById<SimpleSearchView>(R.id.searchView).visibility = View.GONE
    }

    override fun onUserInteraction() {
        // Interactions that arrive while the window lacks focus are dropped rather than queued.
        if (hasFocus) {
            listeners.forEach { it.onUserInteraction() }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        this.hasFocus = hasFocus
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Listeners are called in insertion order. Adding the same listener twice gives it each
     * callback twice, and removeListener drops only its first occurrence.
     */
    override fun addListener(listener: MainViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MainViewListener) {
        listeners.remove(listener)
    }

    /**
     * Handles the toolbar's up button as a back press and always reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * isOn = true hides all three views and isOn = false shows them again; the ?. calls skip any
     * view absent from the current layout.
     */
    override fun setFullScreenMode(isOn: Boolean) {
        findViewById<BottomNavigationView>(R.id.bottom_bar)?.visibility =
            if (!isOn) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.playbar_container)?.visibility =
            if (!isOn) View.VISIBLE else View.GONE
        findViewById<View>(R.id.toolbar_container)?.visibility =
            if (!isOn) View.VISIBLE else View.GONE
    }

    /**
     * Passes the origin screen and callback unchanged to signInBehavior.
     */
    override fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit) {
        signInBehavior.signInIfRequired(this, originScreen, onAuthenticated)
    }

    override fun hasAccessToPremiumFeatures() = signInBehavior.hasAccessToPremiumFeatures()
}
