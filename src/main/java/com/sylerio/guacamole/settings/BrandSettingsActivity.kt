/*
 * Builds the station settings screen around a presenter that receives the brand from the intent.
 * The adapter both renders the rows and reports taps to the presenter. The presenter draws through
 * a view object that forwards everything to the adapter except the permission request. The
 * presenter is attached after the list is set up, and it is detached, with its listener removed,
 * before the activity is destroyed.
 */
package com.sylerio.guacamole.settings

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.guacamole.brand.BrandData
import com.global.navigation.domain.INavigatorBehavior
import com.global.settings.brand.presenters.BrandSettingsPresenter
import com.global.settings.brand.views.adapter.BrandSettingsAdapter
import com.global.settings.brand.views.adapter.IBrandSettingsAdapterView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.localization.views.LocalizationActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One station's settings ("brand_data" in the intent): its own options on top, then the legal
 * pages; change location opens the brand's regional stations (LocalizationActivity).
 */
class BrandSettingsActivity : BehaviorActivity() {

    private val navigator: INavigatorBehavior by inject()
    /**
     * Read on first use, so the intent must carry a BrandData under brand_data before the
     * presenter is resolved; a missing extra fails the cast.
     */
    private val brandData by lazy { intent.getSerializableExtra(BRAND_DATA) as BrandData }
    private val presenter: BrandSettingsPresenter by inject { parametersOf(brandData) }
    private val adapter = BrandSettingsAdapter()

    /** The list, except that the notification permission is asked by the screen. */
    private val view = object : IBrandSettingsAdapterView by adapter {
        override fun requestNotificationsPermission() {
            // On earlier versions no request is made, since POST_NOTIFICATIONS exists only from
            // API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATIONS_REQUEST)
            }
        }
    }

    init {
        addBehavior(navigator)
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.brand_settings_activity)
        adapter.addListener(presenter)
        // Set before onAttach so the callback exists from the presenter's first use of this view.
        presenter.onChangeLocation = { startActivity(LocalizationActivity.newIntent(this, it)) }
        findViewById<RecyclerView>(R.id.brand_settings_list).apply {
            layoutManager = LinearLayoutManager(this@BrandSettingsActivity)
            adapter = this@BrandSettingsActivity.adapter
        }
        presenter.onAttach(view)
    }

    override fun onDestroy() {
        presenter.onDetach(view)
        adapter.removeListener(presenter)
        super.onDestroy()
    }

    private companion object {
        const val BRAND_DATA = "brand_data"
        const val NOTIFICATIONS_REQUEST = 1
    }
}
