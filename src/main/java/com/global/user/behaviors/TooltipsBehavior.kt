package com.global.user.behaviors

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import com.global.core.behavioral.behaviors.MenuItemFragmentBehavior
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.views.signin.TooltipsActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The tooltips menu item of the account forms: a tap logs it with the form's screen and the origin
 * (read at tap time) and opens the tooltips screen for that origin.
 */
class TooltipsBehavior(
    private val menuItemId: Int,
    private val fromScreen: String,
    private val getOriginScreen: () -> String
) : MenuItemFragmentBehavior(menuItemId), KoinComponent {

    private val analytics: UserAnalytics by inject()

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        inflater.inflate(R.menu.tooltips, menu)
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }

    override fun onClick(behaviorFragment: IBehaviorFragment) {
        val originScreen = getOriginScreen()
        analytics.logTooltipsSelected(originScreen, fromScreen)
        val activity = behaviorFragment.fragment.requireActivity()
        activity.startActivity(
            Intent(activity, TooltipsActivity::class.java).putExtra("ORIGIN_SCREEN_KEY", originScreen)
        )
    }
}
