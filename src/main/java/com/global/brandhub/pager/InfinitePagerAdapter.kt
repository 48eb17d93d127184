package com.global.brandhub.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.global.brandhub.hubitem.BrandFragment
import com.global.brandhub.hubitem.BrandHubItem
import java.util.Collections

class InfinitePagerAdapter(
    val fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var data: List<BrandHubItem> = emptyList()
        set(value) {
            field = Collections.unmodifiableList(value)
            notifyDataSetChanged()
        }

    val realCount: Int
        get() = data.size

    override fun getItem(position: Int): Fragment = BrandFragment.create(data[position % realCount].brandData)

    /**
     * Nonempty data reports Integer.MAX_VALUE pages so swiping never reaches an end; empty data
     * reports zero, so the modulo below never divides by zero.
     */
    override fun getCount(): Int = if (realCount == 0) 0 else Integer.MAX_VALUE

    /**
     * Position 7 with 3 items loads item 1, so each item reuses one fragment. The pager holds the
     * page shown and one each side: with fewer items than that, an item gets as many fragments as
     * no two held pages share one (2 items: position 7 loads the fragment of position 3, item 1).
     */
    override fun instantiateItem(container: ViewGroup, position: Int): BrandFragment =
        super.instantiateItem(container, position % (realCount * ((HELD_PAGES + realCount - 1) / realCount))) as BrandFragment

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // We want to keep pages all alive, so we do nothing in here.
    }

    override fun getPageTitle(position: Int) = super.getPageTitle(position % realCount)

    private companion object {
        const val HELD_PAGES = 3
    }
}
