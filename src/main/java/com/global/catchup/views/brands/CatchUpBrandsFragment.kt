/*
 * Shows the catch-up stations as a list and forwards refresh, retry and adapter events to an
 * injected presenter through one PublishSubject, which is exposed as the view's intent stream. The
 * presenter answers through render, which fills the adapter and toggles the refresh spinner, the
 * loading view and the error screen. The binding exists only between onCreateView and
 * onDestroyView, and render does nothing outside that window.
 */
package com.global.catchup.views.brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.global.catchup.R
import com.global.catchup.api.CatchUpBrand
import com.global.catchup.databinding.FragmentCatchupBrandsBinding
import com.global.catchup.databinding.ItemCatchupBrandBinding
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.NetworkException
import com.global.layout.views.RecyclerListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The catch-up section: the stations that have catch-up, as logos; a tap opens the station's
 * schedule. A deep link given on creation is opened once the section first shows.
 */
class CatchUpBrandsFragment : BehaviorFragment(), MviView<CatchUpBrandsIntent, CatchUpBrandsState> {

    private val presenter: CatchUpBrandsPresenter by inject()
    /**
     * The adapter gets the same subject, so its view holders push onto the stream the presenter
     * reads.
     */
    private val intentSubject = PublishSubject.create<CatchUpBrandsIntent>()
    private val adapter = BrandsAdapter(intentSubject)
    private var binding: FragmentCatchupBrandsBinding? = null

    override val intentObservable: Observable<CatchUpBrandsIntent> get() = intentSubject

    init {
        // The presenter is passed as a lambda, so the lazy Koin injection resolves only when the
        // behavior first asks for it.
        addBehavior(PresenterBehavior(this, { presenter }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCatchupBrandsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            brandsList.adapter = adapter
            swipeRefresh.setOnRefreshListener { intentSubject.onNext(CatchUpBrandsIntent.RefreshIntent) }
            errorScreen.setOnClickListener { intentSubject.onNext(CatchUpBrandsIntent.RetryIntent) }
        }
        // Runs only on a fresh creation. The link is removed from the arguments before navigating,
        // so a view rebuilt later, for example on return from the back stack, does not open it
        // again.
        if (savedInstanceState == null) {
            (arguments?.getSerializable(DEEP_LINK_KEY) as? Link)?.let {
                arguments?.remove(DEEP_LINK_KEY)
                get<INavigator>().navigate(it)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached from the list before
        // the binding is dropped.
        binding?.brandsList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun render(state: CatchUpBrandsState) {
        val binding = binding ?: return
        adapter.set(state.schedule)
        binding.swipeRefresh.isRefreshing = state.isRefreshing
        binding.loadingView.root.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // A null error type hides the error screen; each kind has its own title and description.
        when (state.errorType) {
            NetworkException.Kind.CONNECTIVITY -> binding.errorScreen.show(R.string.error_network_title, R.string.error_network_description)
            NetworkException.Kind.DATA -> binding.errorScreen.show(R.string.error_data_title, R.string.error_data_description)
            null -> binding.errorScreen.hide()
        }
    }

    private class BrandsAdapter(
        private val intentSubject: PublishSubject<CatchUpBrandsIntent>
    ) : RecyclerListAdapter<ItemViewHolder, CatchUpBrand>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemCatchupBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false), intentSubject)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(get(position))
    }

    companion object {
        private const val DEEP_LINK_KEY = "DEEP_LINK"

        /**
         * A null link is stored as a null serializable, which the as? cast in onViewCreated reads
         * back as no link.
         */
        fun create(deepLink: Link?) = CatchUpBrandsFragment().apply {
            arguments = Bundle().apply { putSerializable(DEEP_LINK_KEY, deepLink) }
        }
    }
}
