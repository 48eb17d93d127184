/*
 * Shows one show's downloaded episodes and acts as the presenter's view. The show comes from the
 * intent extra that newIntent puts, and it is passed to the Koin-injected presenter as a
 * parameter. Row taps go through the adapter into RxJava 2 subjects, which are exposed as RxJava 3
 * streams. The dialog's confirm button feeds an RxJava 3 subject directly. The presenter is
 * attached from onStart to onStop, so clicks and list updates are handled only while the screen is
 * started.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.guacamole.utils.rx3.toRx3Observable
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject as PublishSubject3
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The downloaded episodes of one catch-up show, opened from My Library or from the
 * download-complete notification.
 */
class MyDownloadsShowActivity : BehaviorActivity(), MyDownloadsShowPresenter.View {

    /**
     * Lazy because an activity's intent is only available after construction; a missing extra or
     * one of another type makes the cast throw.
     */
    private val show: MyDownloadsShow by lazy {
        intent.getSerializableExtra(SHOW_KEY) as MyDownloadsShow
    }

    private val presenter: MyDownloadsShowPresenter by inject { parametersOf(show) }

    /**
     * These subjects are hot, so taps made while no presenter is subscribed are dropped.
     */
    private val playSubject = PublishSubject.create<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>()
    private val deleteSubject = PublishSubject.create<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>()
    private val downloadSubject = PublishSubject.create<MyDownloadsEpisodeItem>()
    private val deleteConfirmedSubject = PublishSubject3.create<MyDownloadsEpisodeItem>()

    private val adapter by lazy {
        MyDownloadsEpisodeListAdapter(playSubject, deleteSubject, downloadSubject, get(), get())
    }

    override val playClicks: Observable<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>> =
        playSubject.toRx3Observable()
    override val deleteClicks: Observable<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>> =
        deleteSubject.toRx3Observable()
    override val downloadClicks: Observable<MyDownloadsEpisodeItem> = downloadSubject.toRx3Observable()
    override val deleteConfirmed: Observable<MyDownloadsEpisodeItem> = deleteConfirmedSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mydownloads_show_activity)
        title = show.title
        findViewById<RecyclerView>(R.id.mydownloads_episodes).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttach(this)
    }

    override fun onStop() {
        presenter.onDetach(this)
        super.onStop()
    }

    override fun showEpisodes(episodes: List<MyDownloadsEpisodeItem>) = adapter.set(episodes)

    /**
     * Cancel only closes the dialog. Confirm sends the item that was shown when the dialog opened,
     * even if the list has changed since.
     */
    override fun showDeleteDialog(episode: MyDownloadsEpisodeItem) {
        AlertDialog.Builder(this)
            .setTitle(R.string.mydownloads_delete_dialog_title)
            .setMessage(R.string.mydownloads_delete_dialog_description)
            .setPositiveButton(R.string.mydownloads_delete_dialog_delete) { _, _ -> deleteConfirmedSubject.onNext(episode) }
            .setNegativeButton(R.string.mydownloads_delete_dialog_cancel, null)
            .show()
    }

    companion object {
        /**
         * The key of the serialized show, written by newIntent and read by the lazy show property.
         */
        private const val SHOW_KEY = "MY_DOWNLOADS_SHOW"

        fun newIntent(context: Context, show: MyDownloadsShow): Intent =
            Intent(context, MyDownloadsShowActivity::class.java).putExtra(SHOW_KEY, show)
    }
}
