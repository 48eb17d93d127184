/*
 * Binds a playbar view to podcast playback. onAttach registers a listener that sends play and
 * pause clicks to the stream multiplexer. It also subscribes the view to buffering, play or pause
 * action, error, title, subtitle, image and seek progress updates. The listener and the
 * CompositeDisposable are stored under the view's hashCode. onDetach must then be called with a
 * view of the same hashCode, or getAndRemove throws. Streams are subscribed on the background
 * scheduler and delivered on the main scheduler.
 */
package com.global.podcasts.impl.playback.playbar

import android.util.SparseArray
import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamStatus.State.BUFFERING
import com.global.guacamole.playback.streams.StreamStatus.State.PAUSED
import com.global.guacamole.playback.streams.StreamStatus.State.PLAYING
import com.global.guacamole.playback.streams.StreamStatus.State.STOPPED
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.playback.MediaStreamInteractor
import com.global.podcasts.R
import com.global.podcasts.impl.injection.PodcastsForegroundScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.Serializable
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@PodcastsForegroundScope
class PodcastsPlaybarPresenter @Inject constructor(
  private val schedulersProvider: SchedulerProvider
) : IPresenter<IPlaybarView>, KoinComponent {

  @Inject internal lateinit var mStreamMultiplexer: IStreamMultiplexer
  @Inject internal lateinit var mStreamObservable: IStreamObservable
  @Inject internal lateinit var mPlaybarStrategy: ExtendedPlaybarStrategy
  @Inject internal lateinit var mStreamProgressObservable: IStreamProgressObservable
  @Inject internal lateinit var timeUtils: TimeUtils
  @Inject internal lateinit var resourceProvider: IResourceProvider

  /**
   * These hold entries keyed by view.hashCode(), added in onAttach and removed in onDetach. A
   * second attach under the same key replaces the stored entry.
   */
  private val mSubscriptions = SparseArray<Disposable>()
  private val mViewListeners = SparseArray<PlaybarViewListener>()

  private val mediaStreamInteractor: MediaStreamInteractor by inject()

  override fun onAttach(view: IPlaybarView) {
    // This keeps the latest state of the view's stream so that onPlayClicked can tell STOPPED
    // apart. Until a status arrives its value is null, so a play click resumes.
    val stateSubject = BehaviorSubject.create<StreamStatus.State>()
    // Only statuses for the view's own stream identifier pass. doOnNext runs once per subscriber,
    // and the subscribers below also keep stateSubject fed.
    val statusObservable = mStreamObservable.onStreamStatusChanged()
      .subscribeOn(schedulersProvider.background)
      .filter { it.streamIdentifier == view.getStreamIdentifier() }
      .map { it.state }
      .doOnNext(stateSubject::onNext)

    val viewListener = object : PlaybarViewListener {
      override fun onPlayClicked() {
        // When STOPPED, the stream is started afresh from the view's identifier. Any other state,
        // or none yet, resumes.
        if (stateSubject.value == STOPPED) {
          val streamInfo = StreamInfo(view.getStreamIdentifier() as StreamIdentifier<Serializable>)
          mStreamMultiplexer.play(streamInfo)
        } else {
          mStreamMultiplexer.resume()
        }
      }

      override fun onPauseClicked() {
        mStreamMultiplexer.pause()
      }

      // Stop, skip and return-to-live throw if invoked. Skip is disabled in the view below.
      override fun onStopClicked() = throw RuntimeException("PODCASTS STREAM CANNOT STOP")

      override fun onSkipClicked() = throw RuntimeException("PODCASTS STREAM CANNOT SKIP")

      override fun onReturnToLiveClicked() =
          throw RuntimeException("PODCASTS STREAM CANNOT RETURN TO LIVE")

      override fun onPlaybarClicked() {
        view.openExpandedPlaybar()
      }
    }

    view.setSkipEnabled(false)
    view.addListener(viewListener)
    // The same listener instance is kept so onDetach can remove exactly it.
    mViewListeners.put(view.hashCode(), viewListener)

    // In the second stream, a PAUSED or STOPPED state makes the view offer PLAYING as its action.
    // Any other state offers PAUSED. The third stream reports an error when any status carries
    // stream type NONE. getMetadata is subscribed twice, once for text and once for the image, so
    // each subscription has its own pipeline.
    val subscriptions = CompositeDisposable(
      statusObservable
        .map { it == BUFFERING }
        .subscribeOn(schedulersProvider.background)
        .observeOn(schedulersProvider.main)
        .subscribe(view::setBuffering),

      statusObservable.map { it in listOf(PAUSED, STOPPED) }
        .subscribeOn(schedulersProvider.background)
        .observeOn(schedulersProvider.main)
        .subscribe { view.setPlaybackAction(if (it) PLAYING else PAUSED) },

      mStreamObservable.onStreamStatusChanged()
        .subscribeOn(schedulersProvider.background)
        .filter { it.streamIdentifier.streamType == StreamType.NONE }
        .observeOn(schedulersProvider.main)
        .subscribe { view.showStreamError() },

      mPlaybarStrategy.getMetadata()
        .subscribeOn(schedulersProvider.background)
        .observeOn(schedulersProvider.main)
        .subscribe { metadata ->
          view.setTitle(metadata.headline, "")
          // The second title argument is always empty. The subtitle places the show author into
          // the podcast_playbar_info string resource.
          view.setSubtitle(resourceProvider.getString(R.string.podcast_playbar_info, metadata.subtext))
        },

      mPlaybarStrategy.getMetadata()
        .map { it.image }
        .subscribeOn(schedulersProvider.background)
        .observeOn(schedulersProvider.main)
        .subscribe {
          view.setImageUrl(it)
        },

      mStreamObservable.onStreamStatusChanged()
        .switchMap { (streamIdentifier) ->
          mediaStreamInteractor.getSeekInfo(
            true,
            streamIdentifier
          ).toRx3Observable()
        }
        .subscribeOn(schedulersProvider.background)
        .observeOn(schedulersProvider.main)
        .subscribe {
          // Seek info is requested for whichever stream changed status, with no identifier filter.
          // switchMap drops the previous request on each new status. The middle progress argument
          // is always 0.
          view.setProgressInfo(it.durationMillis, 0, it.userProgressMillis)
        }
    )
    mSubscriptions.put(view.hashCode(), subscriptions)
  }

  override fun onDetach(view: IPlaybarView) {
    // Both removals require an earlier onAttach for this hashCode, or getAndRemove fails with a
    // NullPointerException.
    mSubscriptions.getAndRemove(view.hashCode()).dispose()
    view.removeListener(mViewListeners.getAndRemove(view.hashCode()))
  }
}

/**
 * This reads and then removes the entry for key. A missing key makes the !! throw
 * NullPointerException.
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T {
    val listener = get(key)
    remove(key)
    return listener!!
}
