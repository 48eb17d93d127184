/*
 * Shows a station's schedule days and swaps itself for one day's shows when a day is tapped. The
 * presenter is resolved with the station id and a scroll callback. It pushes states into render,
 * which feeds DaysAdapter and sets the refresh spinner, loading view and error screen. Swipes and
 * error-screen taps go back to the presenter as intents through intentSubject. A day tap first
 * looks up the station's brand data, then replaces the container holding this fragment with
 * ScheduleDayFragment on the back stack. The binding exists only between onCreateView and
 * onDestroyView, so every view access goes through the nullable field.
 */
package com.global.catchup.views.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.catchup.databinding.FragmentScheduleBinding
import com.global.catchup.databinding.RowScheduleBinding
import com.global.catchup.views.scheduleday.ScheduleDayFragment
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import com.global.navigation.links.ScheduleLink
import com.global.stations.StationsModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A station's catch-up schedule: its days, today marked; a tap on a day opens that day's shows
 * in this fragment's place. Once the days load, the list scrolls to the default day.
 */
class ScheduleFragment : BehaviorFragment(), MviView<ScheduleIntent, ScheduleState> {

    /**
     * Read on first use from the string argument that create() stores. A missing argument becomes
     * an empty string, and that or any other non-numeric value fails the parse.
     */
    private val stationId by lazy { requireArguments().getString(STATION_ID).orEmpty().toInt() }
    /**
     * The scroll callback is handed to the presenter, which calls it each time the days load.
     */
    private val presenter: SchedulePresenter by inject { parametersOf(stationId, { scrollToDefaultDay() }) }
    private val stationsModel: StationsModel by inject()
    /**
     * Backs intentObservable; the view's gestures are pushed here.
     */
    private val intentSubject = PublishSubject.create<ScheduleIntent>()
    /**
     * Holds the brand-data lookups started by day taps. It is cleared when the view goes, so a
     * pending lookup's success callback never runs after that.
     */
    private val disposables = CompositeDisposable()
    private val adapter = DaysAdapter { openDay(it) }
    private var binding: FragmentScheduleBinding? = null
    /**
     * The default day from the last Data state, kept so the posted scroll can find its row.
     */
    private var defaultDate: Date? = null

    override val intentObservable: Observable<ScheduleIntent> get() = intentSubject

    init {
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScheduleBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            scheduleDays.adapter = adapter
            swipeRefresh.setOnRefreshListener { intentSubject.onNext(ScheduleIntent.RefreshIntent) }
            errorScreen.setOnClickListener { intentSubject.onNext(ScheduleIntent.RetryClicked) }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        // The adapter is a field of the fragment and outlives the view, so it is detached here to
        // let the RecyclerView release it.
        binding?.scheduleDays?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The spinner and loading view follow the state type. Loading and Refreshing need nothing
     * more, so the else branch leaves the list and error screen as they were.
     */
    override fun render(state: ScheduleState) {
        val binding = binding ?: return
        binding.swipeRefresh.isRefreshing = state is ScheduleState.Refreshing
        binding.loadingView.root.visibility = if (state is ScheduleState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is ScheduleState.Data -> {
                defaultDate = state.defaultDate
                adapter.set(state.dates, state.defaultDate)
                binding.errorScreen.hide()
            }
            is ScheduleState.Empty -> {
                // Clearing the list keeps days from an earlier load from showing behind the empty
                // message.
                adapter.set(emptyList(), null)
                binding.errorScreen.show(R.string.schedule_empty)
            }
            is ScheduleState.Error -> when (state.kind) {
                NetworkException.Kind.CONNECTIVITY -> binding.errorScreen.show(R.string.error_network_title, R.string.error_network_description)
                NetworkException.Kind.DATA -> binding.errorScreen.show(R.string.error_data_title, R.string.error_data_description)
            }
            else -> Unit
        }
    }

    /**
     * The presenter calls this before that load's Data state reaches render, so the lookup is
     * posted to run once defaultDate and the adapter hold the new days. positionOf gives -1 when
     * the date is absent or null, and then nothing scrolls.
     */
    private fun scrollToDefaultDay() {
        binding?.scheduleDays?.post {
            adapter.positionOf(defaultDate).takeIf { it >= 0 }?.let { binding?.scheduleDays?.scrollToPosition(it) }
        }
    }

    /**
     * The container is the parent of this fragment's view; without a view there is nothing to
     * replace. A failed brand lookup is ignored. The isAdded check skips the transaction if the
     * fragment left its manager while the lookup ran.
     */
    private fun openDay(date: Date) {
        val containerId = (view?.parent as? View)?.id ?: return
        disposables.add(stationsModel.getBrandData(stationId).observeOn(AndroidSchedulers.mainThread()).subscribe({ brandData ->
            if (isAdded) parentFragmentManager.beginTransaction()
                .replace(containerId, ScheduleDayFragment.create(brandData, date))
                .addToBackStack(null)
                .commit()
        }, { }))
    }

    /**
     * Draws one row per date. Only the row equal to defaultDate shows the current-day marker; on
     * other rows it is INVISIBLE rather than GONE, so every row keeps the same layout.
     */
    private class DaysAdapter(private val onDayClicked: (Date) -> Unit) : RecyclerView.Adapter<DaysAdapter.DayViewHolder>() {

        private var dates: List<Date> = emptyList()
        private var defaultDate: Date? = null

        /**
         * Replaces the whole list and redraws every row.
         */
        fun set(dates: List<Date>, defaultDate: Date?) {
            this.dates = dates
            this.defaultDate = defaultDate
            notifyDataSetChanged()
        }

        /**
         * Finds the index by Date equality, so the same instant must be in the list; the result is
         * -1 when it isn't.
         */
        fun positionOf(date: Date?) = dates.indexOf(date)

        override fun getItemCount() = dates.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayViewHolder(RowScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            val date = dates[position]
            holder.binding.dayName.text = DateUtils.formatDate(date, "EEEE")
            holder.binding.ordinalDay.text = DateUtils.formatDateWithDayOrdinalIndicator(date, "d MMMM")
            holder.binding.currentDayIndicator.visibility = if (date == defaultDate) View.VISIBLE else View.INVISIBLE
            holder.binding.dayRow.setOnClickListener { onDayClicked(date) }
        }

        class DayViewHolder(val binding: RowScheduleBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val STATION_ID = "STATION_ID"

        /**
         * The station id travels as a string argument and is parsed by stationId.
         */
        fun create(link: ScheduleLink) = ScheduleFragment().apply {
            arguments = Bundle().apply { putString(STATION_ID, link.stationId) }
        }
    }
}
