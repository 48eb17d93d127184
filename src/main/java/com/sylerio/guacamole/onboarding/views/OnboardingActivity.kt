/*
 * onCreate runs injection, layout inflation and ButterKnife binding in that order. It then gives
 * the pager its adapter, indicator and page listener, and sets the controls for the current page.
 * Page changes, whether from swipes or onNext, reach showControlsFor through the listener.
 * onFinish stores the finish time only while the stored value is still NOT_FINISHED, starts the
 * chosen screen and closes this activity.
 */
package com.sylerio.guacamole.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.Preferences
import com.global.user.views.signin.SignInActivity
import com.google.android.material.tabs.TabLayout
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * The legacy first-run intro: a pager of pages with skip, next and done. Finishing records when
 * onboarding first finished, then opens the sign-in gate (flag ONBOARDING_LOGIN), which leads on to
 * the main screen, or the main screen itself. Fields are set by the Dagger graph
 * (OnboardingActivity_MembersInjector) and by ButterKnife (OnboardingActivity_ViewBinding).
 */
class OnboardingActivity : BehaviorActivity() {
    lateinit var mPreferences: Preferences
    lateinit var featureFlagProvider: FeatureFlagProvider
    lateinit var globalConfigInteractor: GlobalConfigInteractor

    lateinit var mViewPager: ViewPager
    lateinit var mPageIndicator: TabLayout

    private lateinit var unbinder: Unbinder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are already set when the
        // base class's onCreate runs.
        InjectorProvider.getForegroundInjector().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        // bind must follow setContentView because it looks up views in this layout, and mViewPager
        // and mPageIndicator are unusable until it has run.
        unbinder = ButterKnife.bind(this)
        mViewPager.adapter = PagesAdapter()
        mPageIndicator.setupWithViewPager(mViewPager)
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showControlsFor(position)
        })
        // The listener fires only on later changes, so the first page's controls are set here. On
        // page 0 this shows skip and next and hides done.
        showControlsFor(mViewPager.currentItem)
    }

    override fun onDestroy() {
        unbinder.unbind()
        super.onDestroy()
    }

    fun onNext() {
        mViewPager.currentItem = mViewPager.currentItem + 1
    }

    fun onFinish() {
        with(mPreferences.onboardingFinishedTimestamp) {
            // Only the first finish stores a time. A stored -1 becomes the current millis, and a
            // time that is already stored is kept.
            if (get() == NOT_FINISHED) put(System.currentTimeMillis())
        }
        val next = if (featureFlagProvider.isEnabled(Feature.ONBOARDING_LOGIN)) {
            Intent(this, SignInActivity::class.java)
                .putExtra(SignInActivity.ORIGIN_SCREEN_KEY, SignInGateOrigin.ONBOARDING.screen)
        } else {
            Intent().setClassName(this, MAIN_ACTIVITY)
        }
        startActivity(next)
        // finish removes onboarding from the back stack, so pressing back on the next screen does
        // not return here.
        finish()
    }

    /**
     * Skip and next on every page but the last, done on the last.
     */
    private fun showControlsFor(position: Int) {
        // With two pages lastIndex is 1, so position 1 shows done and hides next. Skip becomes
        // INVISIBLE rather than GONE, so it keeps its layout space.
        val last = position == PAGES.lastIndex
        findViewById<View>(R.id.skip).visibility = if (last) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.next).visibility = if (last) View.GONE else View.VISIBLE
        findViewById<View>(R.id.done).visibility = if (last) View.VISIBLE else View.GONE
    }

    private inner class PagesAdapter : PagerAdapter() {
        override fun getCount() = PAGES.size

        /**
         * instantiateItem returns the inflated view itself as the page key, so an identity check
         * is enough.
         */
        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            layoutInflater.inflate(PAGES[position], container, false).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }
    }

    private companion object {
        val PAGES = listOf(R.layout.onboarding_page_2, R.layout.onboarding_page_3)
        const val NOT_FINISHED = -1L
        // Opened by name, as SplashActivity and SignInActivity open it.
        const val MAIN_ACTIVITY = "com.sylerio.guacamole.main.views.MainActivity"
    }
}
