/*
 * Shows a ViewPagerFragment built from a title, an identifier and a list of items carried in the
 * launching intent. createIntent stores these under three extra keys, and onCreate reads them back
 * with empty defaults, creates the fragment and puts it in the fragment container with a fade
 * enter transition. Sign-in gate requests go to the sign-in behavior inherited from
 * PlaybarActivity, and init adds back, toolbar and navigator behaviors after those the parent
 * registered.
 */
package com.global.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.transition.Fade
import com.global.core.R
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.guacamole.navigation.INavigator
import org.koin.android.ext.android.inject

class ViewPagerActivity : PlaybarActivity(), ISignInActivity {


    companion object {
        const val ITEMS_KEY = "ITEMS"
        const val TITLE = "TITLE"
        const val IDENTIFIER = "IDENTIFIER"

        /**
         * The three keys used here must match the ones onCreate reads, or the fragment gets an
         * empty title, identifier or item list.
         */
        fun createIntent(context: Context,
                         title: String,
                         identifier: String,
                         viewPagerItems: ArrayList<ViewPagerFragment.Item>): Intent {
            return Intent(context, ViewPagerActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(IDENTIFIER, identifier)
                putParcelableArrayListExtra(ITEMS_KEY, viewPagerItems)
            }
        }
    }


    private val navigatorBehavior: INavigator by inject()
    /**
     * Passes this activity as the host, so any sign-in screen is started from it and
     * onAuthenticated runs once access is granted.
     */
    override fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit) {
        signInBehavior.signInIfRequired(this, originScreen, onAuthenticated)
    }

    override fun hasAccessToPremiumFeatures(): Boolean {
        return signInBehavior.hasAccessToPremiumFeatures()
    }

    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        // The navigator is injected as INavigator and cast here, so a bound implementation that is
        // not also an IActivityBehavior throws ClassCastException during construction.
        addBehavior(navigatorBehavior as IActivityBehavior)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager_with_tab_layout)

        val extras = intent.extras
        // An intent with no extras adds no fragment, leaving the container empty.
        if (extras != null) {
            val identifier = extras.getString(IDENTIFIER) ?: ""

            val items = extras
                    .getParcelableArrayList<ViewPagerFragment.Item>(ITEMS_KEY)
                    ?: ArrayList()

            val title = intent.extras
                    ?.getString(TITLE)
                    ?: ""

            val viewPagerFragment = ViewPagerFragment.create(identifier, items, title)

            val supportFragmentManager = supportFragmentManager
            viewPagerFragment.enterTransition = Fade()
            // replace removes any fragment already in the container, so each run of onCreate shows
            // exactly one pager fragment.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, viewPagerFragment)
                    .commit()
        }

    }
}
