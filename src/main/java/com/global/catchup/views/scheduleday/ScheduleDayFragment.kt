/*
 * Shows one day's shows from a presenter built with the day's brand data and date. State drives
 * the refresh spinner and the list. The loading view and error screen are also set directly by
 * callbacks the presenter invokes, and render hides both once a load has succeeded. The brand data
 * and date come from arguments written by create.
 */
package com.global.catchup.views.scheduleday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.global.catchup.R
import com.global.catchup.databinding.FragmentScheduleDayBinding
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.MviView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The shows of one day of a station's catch-up schedule; pull to refresh, tap to retry after an
 * error.
 */
class ScheduleDayFragment : BehaviorFragment(), MviView<ScheduleDayIntent, ScheduleDayState> {

    private val brandData by lazy { requireArguments().getSerializable(BRAND_DATA) as BrandData }
    /**
     * Built on first use, when PresenterBehavior asks for it. The callbacks read binding when they
     * run, so they do nothing while no view exists.
     */
    private val presenter: ScheduleDayPresenter by lazy {
        val onRetry = { binding?.errorScreen?.hide(); Unit }
        val showLoading = { binding?.loadingView?.root?.visibility = View.VISIBLE }
        val showError = {
            binding?.loadingView?.root?.visibility = View.GONE
            binding?.errorScreen?.show(R.string.error_data_title, R.string.error_network_description_try_again)
            Unit
        }
        // Resolved from Koin with the brand data and the three view callbacks, then given the day
        // before it is returned, since its load reads date.
        val presenter: ScheduleDayPresenter by inject { parametersOf(brandData, onRetry, showLoading, showError) }
        presenter.apply { date = requireArguments().getSerializable(DATE) as Date }
    }
    private val intentSubject = PublishSubject.create<ScheduleDayIntent>()
    /**
     * Shares the subject behind intentObservable.
     */
    private val adapter = ScheduleDayAdapter(intentSubject)
    private var binding: FragmentScheduleDayBinding? = null

    override val intentObservable: Observable<ScheduleDayIntent> get() = intentSubject

    init {
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScheduleDayBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            scheduleShows.adapter = adapter
            swipeRefresh.setOnRefreshListener { intentSubject.onNext(ScheduleDayIntent.RefreshIntent) }
            errorScreen.setOnClickListener { intentSubject.onNext(ScheduleDayIntent.RetryClicked) }
        }
    }

    override fun onDestroyView() {
        binding?.scheduleShows?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Before the first successful load, the loading view and error screen are left as the
     * presenter's callbacks set them. Every state still pushes the items and the live flag to the
     * adapter.
     */
    override fun render(state: ScheduleDayState) {
        val binding = binding ?: return
        binding.swipeRefresh.isRefreshing = state.refreshing
        if (state.loaded) {
            binding.loadingView.root.visibility = View.GONE
            binding.errorScreen.hide()
        }
        adapter.setItems(state.items)
        adapter.setOnAirNowState(state.onAirNow)
    }

    companion object {
        private const val BRAND_DATA = "BRAND_DATA"
        private const val DATE = "DATE"

        /**
         * Both values go in as serializable arguments and are read back lazily by brandData and
         * the presenter.
         */
        fun create(brandData: BrandData, date: Date) = ScheduleDayFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BRAND_DATA, brandData)
                putSerializable(DATE, date)
            }
        }
    }
}
