/*
 * Feeds brand rows to a widget list. setItems stores the brands and publishes their count through
 * itemsCount. createViewHolder builds brand rows that share the intent subject, and onBind binds
 * the brand at the given position. onBind indexes brandItems directly, so it relies on the list
 * having been set first.
 */
package com.global.settings.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.brand.BrandData
import com.global.logger.api.android_logger.Logger
import com.global.settings.databinding.SettingsItemBrandBinding
import com.global.settings.ui.SettingsIntent
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class BrandSettingsWidgetAdapter(
    type: Int,
    private val settingsListeners: PublishSubject<SettingsIntent>,
) : WidgetAdapter(type) {

    /**
     * Replays the latest count to new subscribers, and holds no value until setItems first runs.
     */
    override val itemsCount: BehaviorSubject<Int> by lazy { BehaviorSubject.create() }

    override fun createViewHolder(container: ViewGroup): WidgetViewHolder {
        val binding =
            SettingsItemBrandBinding.inflate(LayoutInflater.from(container.context), container, false)
        return BrandSettingsViewHolder(binding, settingsListeners)
    }

    private var brandItems: List<BrandData> = emptyList()

    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        super.onBind(widgetViewHolder, position)
        if (widgetViewHolder is BrandSettingsViewHolder) {
            widgetViewHolder.bind(brandItems[position])
        }
    }

    fun setItems(brandData: List<BrandData>) {
        // Once a non-empty list is stored, later calls are ignored. An empty list is stored and
        // emits 0 but can still be replaced later.
        if (brandItems.isEmpty()) {
            brandItems = brandData
            itemsCount.onNext(brandData.size)
        }
    }

    val disposables: MutableMap<Int, Disposable> = mutableMapOf()

    companion object {
        private val LOG: Logger = Logger.FACTORY.create(BrandSettingsWidgetAdapter::class.java)
    }
}
