/*
 * Builds the fragment for each main section. Home, video hub, podcasts and playlists get a
 * FeaturePageFragment with differing flags, while catch-up and brand hub get their own fragments.
 * My Library gets a two-tab pager whose titles are read through the stored context.
 */
package com.sylerio.guacamole.main.views

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.global.brandhub.BrandHubFragment
import com.global.catchup.views.brands.CatchUpBrandsFragment
import com.global.core.view.ViewPagerFragment
import com.global.layout.views.itemlist.ItemListFragment
import com.global.layout.views.page.FeaturePageFragment
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment

class MainFragmentFactoryImpl(
    private val context: Context
) : MainFragmentFactory {
    override fun create(
        link: SectionLink
    ): Fragment {
        // This when has no else branch, so it must cover every MainSection, and adding a section
        // fails compilation until it gets a branch.
        return when (link.section) {
            MainSection.HOME -> FeaturePageFragment.create(link, fullScreenDownload = true, hideFavouriteButton = true)
            // Only the deep link is passed here, not the whole SectionLink.
            MainSection.CATCH_UP -> CatchUpBrandsFragment.create(link.deepLink)
            MainSection.VIDEO_HUB -> FeaturePageFragment.create(link, fullScreenDownload = true)
            MainSection.PODCASTS -> FeaturePageFragment.create(link, fullScreenDownload = true, true)
            MainSection.PLAYLISTS -> FeaturePageFragment.create(link, fullScreenDownload = true)
            MainSection.MY_LIBRARY -> createMyLibraryFragment(link)
            MainSection.BRANDHUB -> BrandHubFragment.create(link)
        }
    }

    private fun createMyLibraryFragment(link: SectionLink): ViewPagerFragment {
        // Each tab is described by its fragment class name, title and argument bundle. Downloads
        // are listed first, with an empty bundle, followed by the library items.
        val items = arrayListOf<ViewPagerFragment.Item?>()

        items.add(
            ViewPagerFragment.Item(
                MyDownloadsFragment::class.java.name,
                context.getString(R.string.my_library_radio),
                Bundle()
            )
        )
        items.add(
            ViewPagerFragment.Item(
                ItemListFragment::class.java.name,
                context.getString(R.string.my_library_podcasts),
                ItemListFragment.argumentsForLibraryItemsFragment()
            )
        )

        // The pager gets a fixed identifier string and the section's own title.
        return ViewPagerFragment.create(
            "MyLibrary ViewPager Id",
            items,
            link.section.title
        )
    }
}
