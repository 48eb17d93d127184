/*
 * Turns saved playback progress into percent and remaining-time updates, and delivers them to
 * per-episode callbacks on the main scheduler. All bound episodes share one subject. bind adds a
 * subscription that keeps only its own id, then initialize loads progress, stores it in stateMap
 * and pushes it into the subject. The getters read stateMap and return zero until a load has
 * stored a value. disposeEpisode and detach remove subscriptions, loads and cached state for one
 * episode or for all of them.
 */
package com.global.podcasts.impl.views

import androidx.annotation.VisibleForTesting
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.injection.scopes.ForegroundScope
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.guacamole.utils.data.putThenGet
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.roundToInt

@ForegroundScope
class EpisodeProgressbarViewModel @Inject constructor(
    private val getEpisodeProgress: GetEpisodeProgressUseCase,
    private val schedulers: SchedulerProvider
) : IEpisodeProgressbarViewModel {

    /**
     * Created on first use and shared by every bind; each subscriber filters by episode id.
     */
    private val viewUpdateSubject: PublishSubject<EpisodePositionProgress> by lazy {
        PublishSubject.create<EpisodePositionProgress>()
    }

    /**
     * Written inside the load chain, which is subscribed on the background scheduler, and read by
     * the getters, so it uses a concurrent map.
     */
    private val stateMap = ConcurrentHashMap<String, EpisodePositionProgress>()
    /**
     * One view subscription per episode id; binding the same id again replaces it.
     */
    private val subscriptionMap = mutableMapOf<String, Disposable>()
    private val loadMap = mutableMapOf<String, Disposable>()

    override fun bind(
        episodeId: String,
        episodePositionProgress: (EpisodePositionProgress
        ) -> Unit,
        episodeDurationMs: Long
    ) {
        // put returns the previous subscription for this id, and disposing it means a rebind swaps
        // the callback instead of adding a second one. distinctUntilChanged skips values equal to
        // the last one delivered.
        subscriptionMap.put(
            episodeId,
            viewUpdateSubject
                .filter { it.episodeId == episodeId }
                .distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe(
                    { data ->
                        episodePositionProgress(data)
                    },
                    { e -> e.message })
        )?.dispose()

        // Runs after subscribing because a PublishSubject only passes on items emitted after
        // subscription, so the loaded value would otherwise be missed.
        initialize(episodeId, episodeDurationMs)
    }

    private fun initialize(
        episodeId: String,
        episodeDurationMs: Long
    ) {
        // Cancels any load still running for this id before starting a new one.
        loadMap.remove(episodeId)?.dispose()
        loadMap[episodeId] = getEpisodeProgress(episodeId, episodeDurationMs)
            .subscribeOn(schedulers.background)
            .map {
                // For position 30000 ms of 120000 ms this gives progress 25 and remaining 90000
                // ms.
                EpisodePositionProgress(
                    episodeId,
                    getPercentProgress(it.positionMs, it.durationMs),
                    getRemainingTime(it.positionMs, it.durationMs)
                )
            }
            .map { stateMap.putThenGet(it.episodeId, it) }
            .subscribe(
                { viewUpdateSubject.onNext(it) },
                { viewUpdateSubject.onError(it) },
                { viewUpdateSubject.onComplete() })
    }

    @VisibleForTesting
    internal fun getPercentProgress(progressMs: Long, durationMs: Long): Int {
        // Example: position 30000 ms of duration 120000 ms gives 25. An episode of unknown (zero)
        // length has made no progress: 0/0 would not round, and would end the shared subject.
        if (durationMs == 0L) return 0
        // Float division rounded to nearest, so 1 ms of 3 ms gives 33; a position past the
        // duration gives more than 100.
        return ((progressMs.toFloat() /
                durationMs) * 100).roundToInt()
    }

    /**
     * Returns 0 for an id never loaded or already disposed.
     */
    override fun getProgressState(episodeId: String): Int {
        return stateMap[episodeId]?.progress ?: 0
    }

    override fun getRemainingPlaytime(episodeId: String): Long {
        return stateMap[episodeId]?.remainingTimeMs ?: 0L
    }

    /**
     * Clears everything held for one id, so a later bind starts from an empty state.
     */
    override fun disposeEpisode(episodeId: String) {
        subscriptionMap.remove(episodeId)?.dispose()
        loadMap.remove(episodeId)?.dispose()
        stateMap.remove(episodeId)
    }

    override fun detach() {
        subscriptionMap.forEach { it.value.dispose() }
        subscriptionMap.clear()
        loadMap.forEach { it.value.dispose() }
        loadMap.clear()
        stateMap.clear()
    }

    @VisibleForTesting
    internal fun getRemainingTime(progressMs: Long, durationMs: Long): Long {
        // Not clamped: a position beyond the duration gives a negative value.
        return (durationMs - progressMs)
    }
}
