/*
 * Lists the My Library radio shows and acts as the presenter's view. The refresh behaviour is
 * added on attach and handed to the presenter, which turns the loading indicator off when a
 * refresh ends. The list and the empty screen are looked up when the view is created and dropped
 * when it is destroyed. The presenter is attached only between onStart and onStop, and calls made
 * while no view exists fall through the null-safe references.
 */
package com.sylerio.guacamole.mydownloads.main.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.view.refresh.RefreshBehavior
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.MydownloadsEmptyBinding
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * The radio tab of My Library: the downloaded and followed catch-up shows; a tap opens the show's
 * downloaded episodes.
 */
class MyDownloadsFragment : BehaviorFragment(), MyDownloadsPresenter.View {

    private val refreshBehavior = RefreshBehavior(R.id.swipe_refresh)

    /**
     * Lazy, so the Koin scope is first asked in onStart, after onAttach has added the refresh
     * behaviour that is passed to the presenter.
     */
    private val presenter: MyDownloadsPresenter by lazy {
        getKoinScope().get { parametersOf(refreshBehavior) }
    }

    /**
     * A tap turns the row into a MyDownloadsShow, leaving out the station name and count, and
     * opens that show's episodes.
     */
    private val adapter = MyDownloadsAdapter { show ->
        startActivity(
            MyDownloadsShowActivity.newIntent(
                requireContext(),
                MyDownloadsShow(show.showId, show.title, show.brandDescription, show.imageUrl)
            )
        )
    }

    private var list: RecyclerView? = null
    private var empty: MydownloadsEmptyBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(refreshBehavior)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mydownloads_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById<RecyclerView>(R.id.mydownloads_list).also { it.adapter = adapter }
        empty = MydownloadsEmptyBinding.bind(view.findViewById(R.id.empty_screen))
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttach(this)
    }

    override fun onStop() {
        presenter.onDetach(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives each view, so it is detached here to let the
        // destroyed RecyclerView go.
        list?.adapter = null
        list = null
        empty = null
        super.onDestroyView()
    }

    override fun showShows(shows: List<DownloadedShow>) {
        adapter.set(shows)
        list?.visibility = View.VISIBLE
        empty?.root?.visibility = View.GONE
    }

    override fun showEmpty() {
        adapter.set(emptyList())
        list?.visibility = View.GONE
        empty?.root?.visibility = View.VISIBLE
    }
}
