/*
 * Hosts a ViewPager of child fragments described by parcelable Item entries, with a TabLayout
 * mirroring the pages. The create factory packs every setting into the arguments Bundle; onAttach
 * reads it to choose behaviors, and onViewCreated reads it to build the adapter, title and
 * starting tab. onStart and onStop then report the pager and identifier to the tabs behavior and
 * analytics, and onDestroyView drops the view references.
 */
package com.global.core.view

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.global.core.R
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.TabsAnalytics
import com.global.core.behavioral.behaviors.TabsAnalyticsFactory
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarTabsFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.google.android.material.tabs.TabLayout

class ViewPagerFragment : BehaviorFragment() {

    /**
     * Assigned only from the ITEMS argument in onViewCreated; the adapter reads it, so without
     * that argument the first access throws for an uninitialized lateinit.
     */
    private lateinit var items: List<Item>

    /**
     * Read in onStart and onStop whenever a pager exists, so the IDENTIFIER argument is needed for
     * those calls to succeed.
     */
    private lateinit var identifier: String

    private var viewPager: ViewPager? = null

    private var toolbarTabLayout: TabLayout? = null

    /**
     * Held as a field so the same instance added in onAttach receives the attach and detach calls
     * in onStart and onStop.
     */
    private val toolbarTabsBehavior = ToolbarTabsFragmentBehavior()

    /**
     * Stays null unless an IDENTIFIER argument was present in onViewCreated.
     */
    var analytics: TabsAnalytics? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Menu actions are added unless they were explicitly disabled
        if (arguments?.getBoolean(MENU_ACTIONS) != false) {
            addBehavior(SettingsFragmentBehavior(R.id.settings))

            if (!isOnMyLibrary()) {
                addBehavior(LibraryFragmentBehavior())
            }
        }

        addBehavior(toolbarTabsBehavior)

        // showActionBar is true only when arguments are null; with arguments lacking TOOLBAR,
        // getBoolean yields false.
        addBehavior(
            ToolbarFragmentBehavior(
                R.id.toolbar,
                useEmptyTitle = false,
                showUpNavigationByDefault = true,
                showActionBar = arguments?.getBoolean(TOOLBAR) ?: true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With arguments present but no LAYOUT key, getInt yields 0, so the default layout applies
        // only when arguments are null.
        val view = inflater.inflate(
            arguments?.getInt(LAYOUT) ?: R.layout.fragment_view_pager_with_tab_layout,
            container,
            false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTabLayout = view.findViewById(R.id.toolbar_tab_layout)
        viewPager = view.findViewById(R.id.pager)
        // autoRefresh true makes the tabs follow adapter changes, so the adapter set below is
        // still picked up.
        toolbarTabLayout?.setupWithViewPager(viewPager, true)

        arguments?.let { args ->
            args.getParcelableArrayList<Item>(ITEMS_KEY)?.let { this.items = it }
            args.getString(IDENTIFIER)?.let { identifier = it; analytics = TabsAnalyticsFactory().create(identifier) }
            args.getString(TITLE)?.let { setActionBarTitle(it) }
            // childFragmentManager nests the pages inside this fragment's lifecycle.
            viewPager?.adapter = PagerAdapter(childFragmentManager)
            // Set after the adapter exists; create omits the key when no index is given, which
            // falls back to the first tab.
            viewPager?.currentItem = args.getInt(DEFAULT_TAB_INDEX, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        viewPager?.let { pager ->
            toolbarTabsBehavior.onViewPagerAttached(pager, identifier)
            analytics?.onViewPagerAttached(pager, identifier)
        }
    }

    override fun onStop() {
        // Detaches before super.onStop, mirroring the attach done after super.onStart.
        viewPager?.let { pager ->
            toolbarTabsBehavior.onViewPagerDetached(pager, identifier)
            analytics?.onViewPagerDetached(pager, identifier)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so these references are cleared to avoid holding
        // destroyed views.
        viewPager = null
        toolbarTabLayout = null
        super.onDestroyView()
    }

    private fun isOnMyLibrary(): Boolean =
        arguments?.getString(IDENTIFIER) == "MyLibrary ViewPager Id"

    private inner class PagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Fragment {
            val item: Item = items[position]
            // The class name must resolve to a Fragment with a public no-argument constructor,
            // otherwise this throws.
            val fragment: Fragment = Class.forName(item.fragmentClassName).newInstance() as Fragment
            fragment.arguments = item.arguments

            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence = items[position].title
    }

    class Item(val fragmentClassName: String, val title: String, val arguments: Bundle) : Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them: class name, title, then
         * bundle.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readBundle()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fragmentClassName)
            parcel.writeString(title)
            parcel.writeBundle(arguments)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel)

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val IDENTIFIER = "IDENTIFIER"
        const val ITEMS_KEY = "ITEMS"
        const val TITLE = "TITLE"
        const val TOOLBAR = "TOOLBAR"
        const val LAYOUT = "LAYOUT"
        const val DEFAULT_TAB_INDEX = "DEFAULT_TAB_INDEX"

        fun create(
            identifier: String,
            viewPagerItems: ArrayList<Item?>,
            title: String,
            hasToolbar: Boolean = true,
            @LayoutRes layout: Int = R.layout.fragment_view_pager_with_tab_layout,
            hasMenuActions: Boolean = true,
            defaultTabIndex: Int? = null
        ): ViewPagerFragment =
            ViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(IDENTIFIER, identifier)
                    putString(TITLE, title)
                    putParcelableArrayList(ITEMS_KEY, viewPagerItems)
                    putBoolean(TOOLBAR, hasToolbar)
                    putInt(LAYOUT, layout)
                    putBoolean(MENU_ACTIONS, hasMenuActions)
                    // A null index leaves the key out, so onViewCreated uses 0.
                    if (defaultTabIndex != null) {
                        putInt(DEFAULT_TAB_INDEX, defaultTabIndex)
                    }
                }
            }

        const val MENU_ACTIONS = "MENU_ACTIONS"
    }
}
