/*
 * Routes navigation requests for many Link kinds to the matching target in whichever activity is
 * attached: fragments, activities, browser tabs, external apps, the dialer or text messages, a
 * share sheet, or a bottom-navigation tab. Lifecycle callbacks store that activity in an
 * AtomicReference and update isActivityLinked. Links that arrive while no activity is linked wait
 * in a FIFO queue and are replayed through navigate once one links. navigate applies its gates in
 * order (sign-in, auth token, video hub flag, sharing) before performNavigate picks a target by
 * link type. Asynchronous steps are held in one CompositeDisposable until onDestroy clears them.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.global.catchup.ScheduleLinkTransformer
import com.global.catchup.ShowEpisodeLinkTransformer
import com.global.core.SignInGateOrigin
import com.global.core.analytics.AnalyticsLogger
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.ShareLink
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.share.IShareContent
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import com.global.guacamole.ui.OnBackListener
import com.global.guacamole.utils.algorithm.expressions.Expression
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.logger.api.android_logger.Logger
import com.global.navigation.MainSection
import com.global.navigation.deeplink.NavigationLinkMapper
import com.global.navigation.domain.INavigatorBehavior
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.ChromeTabLink
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.FeatureLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink
import com.global.user.views.signin.SignInActivity
import com.global.webviews.ChromeTab
import com.global.webviews.analytics.WebAnalytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.behaviors.BottomNavItem
import com.sylerio.guacamole.utils.TelephonyIntentDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Also acts as an activity behavior, so the activity's lifecycle, back-press and result callbacks
 * all reach this object.
 */
class NavigatorBehavior : AbstractActivityBehavior(), INavigatorBehavior, KoinComponent {

    /**
     * The two tags are the fragment-manager tags that onBackPressed looks up.
     */
    companion object {
        private val LOG = Logger.FACTORY.create(NavigatorBehavior::class)
        private const val MAIN_FRAGMENT_TAG = "main_activity_fragment"
        private const val MY_RADIO_FRAGMENT_TAG = "my_radio_fragment"
    }

    /**
     * Every activity lookup goes through this reference, so a call made while it is null becomes a
     * no-op, returns false, or throws in contextProvider.
     */
    private val activity by inject<AtomicReference<FragmentActivity>>()
    /**
     * Holds navigations that arrive while no activity is linked; handleLinksFromQueue drains them
     * in arrival order.
     */
    private val navigateQueue = LinkedList<NavigateData>()
    private val authVerificationNavigation: AuthVerificationNavigation by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val webAnalytics: WebAnalytics by inject()
    /**
     * The AtomicReference itself is passed, not its current value, so the transactions read
     * whichever activity is stored when they run.
     */
    private val navTransactions: FragmentTransactions by inject { parametersOf(activity) }
    private val childFragmentFactory: LinkFragmentFactory by inject()
    /**
     * Fails with IllegalStateException when no activity is stored at the time share content needs
     * a Context.
     */
    private val contextProvider: () -> Context = { activity.get() ?: throw IllegalStateException("Context not found") }
    private val shareContent: IShareContent by inject { parametersOf(contextProvider) }
    private val intentFactory: ActivityIntentFactory by inject()
    private val chromeTab: ChromeTab by inject()
    private val telephonyIntentDispatcher: TelephonyIntentDispatcher by inject()
    private val scheduleLinkTransformer: ScheduleLinkTransformer by inject()
    private val showEpisodeLinkTransformer: ShowEpisodeLinkTransformer by inject()
    private val analyticsLogger: AnalyticsLogger by inject()
    private val globalConfigInteractor: GlobalConfigInteractor by inject()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Written only by updateSignInOrigin when a SectionLink passes through navigate, and read when
     * the sign-in screen is built.
     */
    private lateinit var origin: SignInGateOrigin
    private val navigationLinkMapper: NavigationLinkMapper by inject()
    private var isActivityLinked = false

    /**
     * Only the change from false to true drains the queue. The flag is set before draining so the
     * replayed navigate calls pass the linked check instead of queuing themselves again.
     */
    private fun setActivityLinked(value: Boolean) {
        if (isActivityLinked != value) {
            if (value) {
                isActivityLinked = value
                handleLinksFromQueue()
            }
        }
        // Covers the unlink case and repeat calls with an unchanged value.
        isActivityLinked = value
    }

    override fun <T : Link> navigate(link: T, tag: String?) {
        LOG.d("***** navigate $link")
        // Runs before the queue check, so even a queued SectionLink updates the sign-in origin at
        // once.
        updateSignInOrigin(link)
        if (!isActivityLinked) {
            navigateQueue.add(NavigateData(link, tag))
            return
        }

        // When sign-in is needed, the link travels inside the sign-in intent and is resumed in
        // onActivityResult.
        if (loginIfNecessary(link)) {
            return
        }

        // The token is added asynchronously; the updated link then goes straight to
        // performNavigate, skipping the gates below.
        if (authVerificationNavigation.shouldAppendAuthVerificationToken(link)) {
            authVerificationNavigation.appendAuthVerificationToken(link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updatedLink ->
                    performNavigate(updatedLink, tag)
                }.addTo(compositeDisposable)
            return
        }

        if (link is SectionLink && link.section == MainSection.VIDEO_HUB) {
            // Navigates on every emission that is true, so the section opens again each time the
            // flag turns back on; false emissions are ignored.
            featureFlagProvider.observeState(Feature.VIDEO_HUB).toRx2Observable()
                .subscribe({ videoHubIsEnabled ->
                    if (videoHubIsEnabled) {
                        performNavigate(link, tag)
                    }
                }, { analyticsLogger.logException(it) }).addTo(compositeDisposable)
            return
        }

        // Only article links are shared; any other wrapped link ends here without action.
        if (link is ShareLink) {
            val linkToShare = link.link
            if (linkToShare is ArticleLink) {
                shareContent.shareArticle(
                    linkToShare.shareableArticleHref,
                    linkToShare.href,
                    linkToShare.title
                )
            }
            return
        }

        performNavigate(link, tag)
    }

    private fun loginIfNecessary(link: Link): Boolean {
        // With no activity stored, sign-in is never requested and navigation continues.
        val activity = activity.get() ?: return false

        if (authVerificationNavigation.requiresSignIn(link)) {
            // Reads origin, so a SectionLink must already have set it, or the lateinit read
            // throws.
            val intent = SignInActivity.newIntent(activity, origin, link)
            navTransactions.showActivity(
                IntentWrapper(
                    intent,
                    SignInActivity.SIGN_IN_REQUEST_CODE
                )
            )
            return true
        }
        return false
    }

    private fun <T : Link> performNavigate(link: T, tag: String? = null) {
        // Branch order matters: any link with universalLinkInfo goes to the tab logic whatever its
        // type. ChromeTabLink uses the static opener, while ExternalLink uses the injected
        // instance and also records a web screen view.
        when {
            link.universalLinkInfo != null -> setCurrentNavigationTab(link)
            link is ChromeTabLink -> {
                ChromeTab.open(activity.get(), link.href)
            }
            link is ExternalLink -> {
                chromeTab.open(activity.get(), link.href)
                webAnalytics.externalScreenViewEvent(link.href)
            }
            link is ExternalAppLink -> openApp(link.href)
            link is PhoneLink -> telephonyIntentDispatcher.openDialer(link.href)
            link is TextLink -> telephonyIntentDispatcher.sendTextMessage(link.href)
            link is ScheduleLink -> showFragment(scheduleLinkTransformer.convertLink(link), tag)
            link is ShowEpisodeLink -> navigateToEpisodeView(link, tag)
            // This condition has a side effect: if the intent factory builds an intent, the
            // activity is started here; only links without an intent fall through to a fragment.
            showActivity(link) -> return
            else -> showFragment(link, tag)
        }
    }

    private fun <T : Link> showActivity(link: T): Boolean {
        // A null result means the link has no activity mapping.
        val activityIntentWrapper = intentFactory.createIntent(link)
        if (activityIntentWrapper != null) {
            navTransactions.showActivity(activityIntentWrapper)
            return true
        }
        return false
    }

    private fun <T> updateSignInOrigin(link: T) {
        if (link is SectionLink) {
            // The when has no else branch, so it must name every MainSection value; adding a
            // section needs a branch here. MY_LIBRARY reports as MY_RADIO.
            origin = when (link.section) {
                MainSection.HOME -> SignInGateOrigin.HOME
                MainSection.PODCASTS -> SignInGateOrigin.PODCASTS
                MainSection.PLAYLISTS -> SignInGateOrigin.PLAYLISTS
                MainSection.MY_LIBRARY -> SignInGateOrigin.MY_RADIO
                MainSection.CATCH_UP -> SignInGateOrigin.CATCHUP
                MainSection.BRANDHUB -> SignInGateOrigin.BRANDHUB
                MainSection.VIDEO_HUB -> SignInGateOrigin.VIDEO_HUB
            }
        }
    }

    private fun navigateToEpisodeView(link: ShowEpisodeLink, tag: String?) {
        // A link that already carries an origin is shown as is; otherwise it is converted first,
        // and on error the unconverted link is shown.
        if (link.origin.isNotEmpty()) {
            showFragment(link, tag)
        } else {
            showEpisodeLinkTransformer.convertLink(link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finalLink -> showFragment(finalLink, tag) }, { showFragment(link, tag) })
                .addTo(compositeDisposable)
        }
    }

    private fun <T : Link> showFragment(link: T, tag: String?) {
        // Throws IllegalStateException when no fragment is mapped for the link's type.
        val mainFragmentWrapper = childFragmentFactory.createFragmentFor(link)
            ?: error("Unable to navigate with object of type ${link::class.simpleName}")
        navTransactions.showFragment(mainFragmentWrapper, tag)
    }

    override fun closeActivity() {
        activity.get()?.finish()
    }

    override fun setResultAndCloseActivity(resultCode: Int) {
        activity.get()?.setResult(resultCode)
        activity.get()?.finish()
    }

    /**
     * Offered first to the my-radio fragment, then the most recently added fragment, then the main
     * fragment; the first OnBackListener returning true consumes the press.
     */
    override fun onBackPressed(activity: IBehaviorActivity): Boolean {
        if (backPressHandledByFragment(getMyRadioFragment())) {
            return true
        }

        if (backPressHandledByFragment(getCurrentContextFragment())) {
            return true
        }

        if (backPressHandledByFragment(getCurrentMainFragment())) {
            return true
        }

        return super<AbstractActivityBehavior>.onBackPressed(activity)
    }

    private fun openApp(appToAppUrl: String) {
        val context = activity.get()
        if (context != null) {
            val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(appToAppUrl))
            // The new-task flag lets the target app start in its own task.
            openUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(openUrl)
        }
    }

    private fun backPressHandledByFragment(topFragment: Fragment?): Boolean {
        // A fragment that is not an OnBackListener never consumes the press.
        return topFragment is OnBackListener && topFragment.onBackPressed()
    }

    private fun getCurrentContextFragment(): Fragment? {
        // The last entry in the manager's list is the most recently added fragment.
        return activity.get()?.supportFragmentManager?.fragments?.lastOrNull()
    }

    private fun getCurrentMainFragment(): Fragment? {
        return activity.get()?.supportFragmentManager?.findFragmentByTag(MAIN_FRAGMENT_TAG)
    }

    private fun getMyRadioFragment(): Fragment? {
        return activity.get()?.supportFragmentManager?.findFragmentByTag(MY_RADIO_FRAGMENT_TAG)
    }

    private fun setCurrentNavigationTab(link: Link) {
        // Does nothing when the activity has no bottom_bar view.
        activity.get()?.findViewById<BottomNavigationView>(R.id.bottom_bar)?.let { view ->
            val universalLink = link.universalLinkInfo
            val bottomTab =
                BottomNavItem.from(globalConfigInteractor.getFeatures(), universalLink?.preferredTab)
            if (universalLink != null) {
                navigateToTab(view, bottomTab, universalLink)
            }
        }
    }

    // Evaluates the link's enabled expression against the feature flags it refers to
    private fun navigateIfShould(universalLink: UniversalLinkInfo) {
        // A parse failure gives null, so the check below fails and nothing is navigated.
        val expression = Expression.parse(universalLink.isEnabled).getOrNull()
        val featuresMap = mutableMapOf<String, Boolean>().apply {
            // Every variable starts as false; a feature flag's value replaces its entry only once
            // its first state arrives.
            expression?.variables()?.forEach { put(it, false) }
            // Only features whose key appears in the expression are observed; first(false) yields
            // false if the stream completes without a value.
            Feature.values().forEach { feature ->
                if (containsKey(feature.key)) {
                    featureFlagProvider.observeState(feature)
                        .toRx2Observable()
                        .first(false)
                        .doOnError { analyticsLogger.logException(it) }
                        .subscribe({ flag -> put(feature.key, flag) }, { })
                        .addTo(compositeDisposable)
                }
            }
        }

        // A null result or an evaluation error counts as false. On true, the mapped link opens
        // inside the home section.
        if (expression?.evaluate(featuresMap)?.getOrNull() == true) {
            navigateToSection(SectionLink(MainSection.HOME, navigationLinkMapper.map(universalLink.link)))
        }
    }

    override fun onStart(lifecycleable: IBehaviorActivity) {
        subscribeActivity(lifecycleable)
    }

    override fun onResume(lifecycleable: IBehaviorActivity) {
        subscribeActivity(lifecycleable)
    }

    override fun onPause(lifecycleable: IBehaviorActivity) {
        unsubscribeActivity(lifecycleable)
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        unsubscribeActivity(lifecycleable)
    }

    private fun unsubscribeActivity(lifecycleable: IBehaviorActivity) {
        // compareAndSet clears the reference only if it still holds this activity. For example, if
        // B resumes before A pauses, B is stored, A's clear fails and navigation stays linked to
        // B.
        activity.compareAndSet(lifecycleable.compatActivity, null)
        setActivityLinked(activity.get() != null)
    }

    private fun subscribeActivity(lifecycleable: IBehaviorActivity) {
        // Called from both onStart and onResume; repeat calls only overwrite the same reference.
        activity.set(lifecycleable.compatActivity)
        setActivityLinked(activity.get() != null)
    }

    private fun handleLinksFromQueue() {
        while (navigateQueue.isNotEmpty()) {
            // poll removes from the head, so links replay in the order they were queued.
            val data = navigateQueue.poll()
            data?.let { navigate(it.link, it.tag) }
        }
    }

    override fun onDestroy(lifecycleable: IBehaviorActivity) {
        // One navigator serves every screen that adds it: pending navigations are dropped only
        // when no screen is left linked, and later ones still run.
        if (activity.get() == null) compositeDisposable.clear()
        super<AbstractActivityBehavior>.onDestroy(lifecycleable)
    }

    override fun onActivityResult(
        activity: IBehaviorActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // A successful sign-in returns true even when the result carries no Link, so the result is
        // consumed either way.
        return if (requestCode == SignInActivity.SIGN_IN_REQUEST_CODE && resultCode == SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) {
            data?.getSerializableExtra("SIGN_IN_LINK_KEY")?.let {
                if (it is Link) {
                    navigate(it)
                }
            }
            true
        } else {
            super<AbstractActivityBehavior>.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    private fun navigateToTab(
        view: BottomNavigationView,
        bottomTab: BottomNavItem?,
        universalLink: UniversalLinkInfo
    ) {
        // With no tab, the enabled expression decides whether to navigate.
        if (bottomTab == null) {
            navigateIfShould(universalLink)
            return
        }

        val menuItem = view.menu.findItem(bottomTab.itemId)
        if (menuItem != null) {
            // Mark the bottom nav item as being active
            menuItem.isChecked = true

            // A FeatureLink result is dropped below, so the section opens without a deep link.
            val link = navigationLinkMapper.map(universalLink.link)

            navigateToSection(
                SectionLink(
                    bottomTab.mainSection,
                    link.takeIf { it !is FeatureLink }

                )
            )
        } else {
            // The bottom tab is not currently visible; the feature flags
            // decide whether to navigate.
            navigateIfShould(universalLink)
        }
    }

    /**
     * Shows the section, then the link inside it. The catch-up section opens its link itself, and
     * a live link opens the brand hub itself.
     */
    private fun navigateToSection(link: SectionLink) {
        // Examples: SectionLink(HOME, LiveLink) only navigates the LiveLink; SectionLink(CATCH_UP,
        // X) only shows the section; SectionLink(HOME, X) shows the section, then navigates X
        // through the full navigate gates.
        val deepLink = link.deepLink
        if (deepLink !is LiveLink) performNavigate(link)
        deepLink?.takeIf { link.section != MainSection.CATCH_UP }?.let { navigate(it) }
    }

    /**
     * Pairs a queued link with the fragment tag it was requested with, so a replay passes the same
     * tag.
     */
    private data class NavigateData(
        val link: Link,
        val tag: String?
    )
}
