/*
 * Lists the followed shows, each with an auto-download switch, and reports switch clicks. The
 * presenter pushes states to render, which hands the whole show list to SettingsAdapter. The
 * adapter puts a fixed title row first. A switch click pushes a toggle intent into intentSubject,
 * which the presenter reads through intentObservable.
 */
package com.global.catchup.views.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.catchup.databinding.ActivityCatchupSettingsBinding
import com.global.catchup.databinding.RowSettingsTitleBinding
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.db.dao.catchup.CatchupShowSummary
import com.global.guacamole.mvi3.MviView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * Catch-up settings: a title row, then one auto-download switch per followed show.
 */
class CatchUpSettingsActivity : BehaviorActivity(), MviView<CatchUpSettingsIntent, CatchUpSettingsState> {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val presenter: CatchUpSettingsPresenter by inject()
    private val intentSubject = PublishSubject.create<CatchUpSettingsIntent>()
    /**
     * Built with the activity, before onCreate, and attached to the list there.
     */
    private val adapter = SettingsAdapter(intentSubject)

    override val intentObservable: Observable<CatchUpSettingsIntent> get() = intentSubject

    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCatchupSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingsRecycler.adapter = adapter
    }

    override fun render(state: CatchUpSettingsState) {
        // Each state replaces the adapter's list in full.
        adapter.shows = state.shows
    }

    private class SettingsAdapter(
        private val intentSubject: PublishSubject<CatchUpSettingsIntent>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Setting a list redraws every row.
         */
        var shows: List<CatchupShowSummary> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * One extra row holds the title: 3 shows give 4 rows. Position 0 is the title, and
         * positions 1 to 3 show shows[0] to shows[2].
         */
        override fun getItemCount() = shows.size + 1

        override fun getItemViewType(position: Int) = if (position == 0) TITLE else SHOW

        /**
         * The title's text is set once here since it never changes. Show rows are switches built
         * in code, full width, with the row-height dimension as their minimum height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TITLE) {
                val binding = RowSettingsTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.title.setText(R.string.catchup_autodownloads)
                object : RecyclerView.ViewHolder(binding.root) {}
            } else {
                object : RecyclerView.ViewHolder(SwitchCompat(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    minHeight = resources.getDimensionPixelSize(R.dimen.catchup_settings_row_height)
                }) {}
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The title row isn't a switch, so binding stops here for it; show rows are offset by
            // one to skip it.
            val switch = holder.itemView as? SwitchCompat ?: return
            val show = shows[position - 1]
            switch.text = show.title
            switch.isChecked = show.autoDownload
            // A click reports the switch's new value; setting isChecked above sends nothing.
            switch.setOnClickListener { intentSubject.onNext(CatchUpSettingsIntent.AutodownloadToggled(show.showId, switch.isChecked)) }
        }

        private companion object {
            const val TITLE = 0
            const val SHOW = 1
        }
    }
}
