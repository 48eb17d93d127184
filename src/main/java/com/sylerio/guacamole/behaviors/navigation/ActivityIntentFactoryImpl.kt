/*
 * Maps navigation links to intents for the matching screens, each wrapped with an optional request
 * code and extras. createIntent tests the link's type branch by branch, and the first match wins.
 * Most branches go through createIntentWrapper, which builds an explicit intent from an activity's
 * class and an optional bundle; the others use the target screen's own intent builder.
 * createMyLibraryIntent assembles the My Library screen as a two-tab pager. An unmatched link
 * yields null, so callers must handle that case.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.global.autoplay_settings.ui.AutoplaySettingsActivity
import com.global.catchup.views.settings.CatchUpSettingsActivity
import com.global.choose_audience.ui.view.ManageAudienceActivity
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.MyLibraryLink
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.core.view.ViewPagerActivity
import com.global.core.view.ViewPagerFragment
import com.global.debug_menu.api.FeatureFlagsDebugMenuLink
import com.global.debug_menu.impl.ui.FeatureFlagsMenuActivity
import com.global.favourite_brands.domain.FavouriteBrandsLink
import com.global.favourite_brands.ui.FavouriteBrandsActivity
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.itemlist.ItemListFragment
import com.global.user.settings.AccountSettingsEffects
import com.global.navigation.links.MainActivityLink
import com.global.notification.push.NotificationsOptInEffects
import com.global.notification.push.optin.PushOptInBrandSelectorActivity
import com.global.notification.push.optin.PushOptInMainActivity
import com.global.notification.push.optin.PushOptInMainEffects
import com.global.settings.api.data.SettingsLink
import com.global.settings.ui.linking.LinkingActivity
import com.global.user.views.UserAccountDetailsActivity
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.ui.UserConsentActivity
import com.global.weather_settings.SearchLocationActivity
import com.global.weather_settings.WeatherSettingsActivity
import com.global.weather_settings.domain.WeatherSettingsLink
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment
import com.sylerio.guacamole.settings.BrandSettingsActivity
import com.sylerio.guacamole.settings.SettingsActivity

import java.io.Serializable

/**
 * Holds only the context used to build intents and read strings, and keeps no state between calls.
 */
class ActivityIntentFactoryImpl(
    private val context: Context
) : ActivityIntentFactory {
    override fun <T : Link> createIntent(link: T): IntentWrapper? =
        when {
            // setFlags replaces any existing flags: NEW_TASK lets the intent start from a
            // non-Activity context, and CLEAR_TOP removes activities above an existing
            // MainActivity.
            link is MainActivityLink -> IntentWrapper(
                Intent(context, MainActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )

            // The follow-up link travels in the extras under "nextOpenLink". A null openNextLink
            // is stored as null, but a non-null value that is not Serializable makes the cast
            // throw ClassCastException.
            link is SettingsRootLink -> Bundle().apply {
                putSerializable("nextOpenLink", link.openNextLink as Serializable?)
            }.let {
                createIntentWrapper(SettingsActivity(), bundle = it)
            }

            link is MyLibraryLink -> IntentWrapper(createMyLibraryIntent())

            link is AccountSettingsEffects.SignIn ->
                Bundle().apply {
                    // Picks the origin reported to sign-in: with isNewFlow the link's own
                    // originScreen is used, otherwise the settings origin. So a link from another
                    // screen with isNewFlow false is still reported as settings.
                    if (link.isNewFlow) {
                        putString(
                            "ORIGIN_SCREEN_KEY",
                            link.originScreen
                        )
                    } else {
                        putString(
                            "ORIGIN_SCREEN_KEY",
                            SignInGateOrigin.SETTINGS.screen
                        )
                    }
                }.let {
                    createIntentWrapper(SignInActivity(), SignInActivity.SIGN_IN_REQUEST_CODE, it)
                }

            // This branch and the two push opt-in branches below all pass request code 53, so a
            // result handler cannot tell these screens apart by code alone.
            link is AccountSettingsEffects.ViewProfile ->
                createIntentWrapper(
                    UserAccountDetailsActivity(),
                    53
                )

            link is NotificationsOptInEffects.OpenPushOptInFeature ->
                createIntentWrapper(
                    PushOptInMainActivity(),
                    53
                )

            link is PushOptInMainEffects.OpenBrandSelectorScreen ->
                createIntentWrapper(
                    PushOptInBrandSelectorActivity(),
                    53
                )

            // Branches like this one, with no request code, get the default 0 and no extras.
            link is SettingsLink.OpenAutoplay ->
                createIntentWrapper(AutoplaySettingsActivity())

            link is SettingsLink.OpenManageAudienceScreen ->
                createIntentWrapper(ManageAudienceActivity())

            link is SettingsLink.OpenCatchup ->
                createIntentWrapper(CatchUpSettingsActivity())

            // Builds the intent from a context themed for the brand's id, and attaches the brand
            // data under "brand_data".
            link is SettingsLink.OpenBrand ->
                Intent(
                    ContextUtils.createStyledContext(
                        context,
                        BrandThemeResolver.getTheme(link.brandData.id)
                    ),
                    BrandSettingsActivity::class.java
                ).putExtra("brand_data", link.brandData).let {
                    IntentWrapper(it)
                }

            link is SettingsLink.OpenFeedback ->
                IntentWrapper(
                    link.feedbackInfo.asIntent(context)
                )

            // The licence screen's title is set through a static call before its intent is built,
            // so the title is already set by the time the intent is returned.
            link is SettingsLink.Open3rdPartyLicenses -> {
                OssLicensesMenuActivity.setActivityTitle(
                    context.getString(R.string.library_licences)
                )
                createIntentWrapper(OssLicensesMenuActivity())
            }

            link is SettingsLink.OpenUserConsent -> IntentWrapper(
                UserConsentActivity.createIntent(context, link.params)
            )

            link is SettingsLink.OpenLinkingActivity -> IntentWrapper(
                LinkingActivity.createIntent(
                    context,
                    link.isAlexaLinked
                )
            )

            // The request code is derived from the link's mode, so results come back under a code
            // chosen per mode.
            link is FavouriteBrandsLink -> {
                IntentWrapper(
                    FavouriteBrandsActivity.createIntent(
                        context,
                        link.mode
                    ),
                    FavouriteBrandsActivity.getRequestCode(link.mode)
                )
            }

            link is FeatureFlagsDebugMenuLink ->
                createIntentWrapper(FeatureFlagsMenuActivity())

            link is WeatherSettingsLink.Root ->
                IntentWrapper(WeatherSettingsActivity.getIntent(context))

            link is WeatherSettingsLink.LocationSearch ->
                IntentWrapper(SearchLocationActivity.getIntent(context))

            else -> null
        }

    /**
     * Only the runtime class of the passed activity instance is used as the intent's target, and
     * the instance is not kept. Extras are copied in only when a bundle is given, and requestCode
     * defaults to 0.
     */
    private fun createIntentWrapper(
        activity: Activity,
        requestCode: Int = 0,
        bundle: Bundle? = null
    ): IntentWrapper =
        Intent(context, activity.javaClass).apply {
            bundle?.let { putExtras(it) }
        }.let {
            IntentWrapper(it, requestCode)
        }

    /**
     * Builds a pager with two tabs: radio downloads with empty arguments, and library podcasts
     * with the item list's library arguments.
     */
    private fun createMyLibraryIntent(): Intent {
        val items = arrayListOf<ViewPagerFragment.Item>()

        items += ViewPagerFragment.Item(
            MyDownloadsFragment::class.java.name,
            context.getString(R.string.my_library_radio),
            Bundle()
        )

        items += ViewPagerFragment.Item(
            ItemListFragment::class.java.name,
            context.getString(R.string.my_library_podcasts),
            ItemListFragment.argumentsForLibraryItemsActivity()
        )

        // A fixed suffix handed to the pager, so every My Library intent carries the same value.
        val uniqueSuffix = "MyLibrary ViewPager Id"

        // addFlags keeps whatever flags the pager's intent already has and adds SINGLE_TOP to
        // them.
        return ViewPagerActivity.createIntent(
            context,
            context.getString(R.string.nav_my_library),
            uniqueSuffix,
            items
        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
