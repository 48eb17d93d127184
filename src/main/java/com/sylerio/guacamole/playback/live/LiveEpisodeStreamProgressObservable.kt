/*
 * Turns stream status changes into progress values for the live show of one brand. Each status
 * switches to the brand's now-playing show, dropping shows that are too short, then to timer ticks
 * mapped into duration, elapsed time and restart offset. Because switchMap disposes the previous
 * inner chain, a new status or show restarts the pipeline. replayingShare lets all subscribers
 * share one upstream subscription and replays the latest value to newcomers. Conversions between
 * RxJava 2 and 3 happen at the edges.
 */
package com.sylerio.guacamole.playback.live

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx3Observable
import com.jakewharton.rx.replayingShare
import io.reactivex.Observable

class LiveEpisodeStreamProgressObservable(
        private val streamStatusObservable: IStreamObservable,
        private val progressTimer: ProgressTimer,
        private val nowPlayingShow: NowPlayingShowUseCase
) {

  /**
   * Each call builds a new object with its own shared chain, so separate calls never share
   * progress state.
   */
  fun progressObservable(streamIdentifier: LiveStreamIdentifier): IStreamProgressObservable = object : IStreamProgressObservable {
    private val observable: Observable<IStreamProgressObservable.StreamProgressData> = streamStatusObservable.onStreamStatusChanged()
            .toRx2Observable()
            .switchMap {
              // While playing or buffering, progress keeps ticking. When stopped, it is taken
              // once. Any other state maps to an empty stream, which ends the previous inner
              // chain.
              when (it.state) {
                StreamStatus.State.PLAYING,
                StreamStatus.State.BUFFERING -> {
                  nowPlayingShow(streamIdentifier.brand)
                          .toRx2Observable()
                          .filter { it.hasValidDuration() }
                          .switchMap { currentShow ->
                            progressTimer.emitCurrentTime()
                                    .toRx2Observable()
                                    .map { currentTime ->
                                      generateStreamProgressData(currentShow, currentTime)
                                    }
                          }
                }
                // take(1) yields one value per show emission, so progress holds still while
                // stopped.
                StreamStatus.State.STOPPED -> {
                  nowPlayingShow(streamIdentifier.brand)
                          .toRx2Observable()
                          .filter { it.hasValidDuration() }
                          .switchMap { currentShow ->
                            progressTimer.emitCurrentTime()
                                    .toRx2Observable()
                                    .take(1L) // Capture current time once and then complete
                                    .map { currentTime ->
                                      generateStreamProgressData(currentShow, currentTime)
                                    }
                          }
                }
                else -> Observable.empty()
              }
            }
            .replayingShare()

    // Only the outward type is converted. The replayed Rx2 chain underneath stays shared.
    override fun getStreamProgressObservable() = observable.toRx3Observable()

    private fun generateStreamProgressData(
            currentShow: Show,
            currentTime: Long
    ): IStreamProgressObservable.StreamProgressData {
      val startTime = currentShow.start.time
      // With start 1000, finish 4600 and current time 2800, duration is 3600 and elapsed is 1800.
      // Both Long differences are narrowed to Int.
      val duration = (currentShow.finish.time - startTime).toInt()
      val elapsed = (currentTime - startTime).toInt()
      // If an SD live restart URL exists, the restart offset equals elapsed (1800 in the example
      // above). Otherwise it is -1.
      val restartOffset = if (currentShow.liveRestartUrlSd != null) {
        elapsed
      } else -1


      return IStreamProgressObservable.StreamProgressData(duration, elapsed, restartOffset, startTime)
    }

  }

  /**
   * Compares the raw finish-minus-start difference against the constant. A show passes only if
   * that difference is greater than 1.
   */
  private fun Show.hasValidDuration() = (this.finish.time - this.start.time).toInt() > MINIMUM_DURATION_IN_SECONDS

  companion object {
    /**
     * Used as-is against the difference of the two time values, with no unit conversion.
     */
    private const val MINIMUM_DURATION_IN_SECONDS = 1L
  }
}
