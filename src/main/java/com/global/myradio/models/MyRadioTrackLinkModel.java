/*
 * Fires ad tracking URLs as an advert track plays, each URL at most once per track. handleTime
 * pushes progress pairs into a subject, and the pipeline built in the constructor turns each pair
 * into a progress fraction. getNewTrackingUrls picks the links whose threshold has been reached
 * and drops any already sent, and each new URL is poked through the current API on the io
 * scheduler. setTrack resets the sent-URL history when the track instance changes.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.types.MyRadioPlaylistItemLinkDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.utils.stream.StreamUtils;
import com.global.logger.api.android_logger.Logger;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import java8.util.stream.Collectors;

import kotlin.Pair;

public class MyRadioTrackLinkModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioTrackLinkModel.class);

    /**
     * Maps each tracking link type string to the playback fraction at which it becomes due.
     */
    enum TrackLinkType {
        IMPRESSION("VAST_IMPRESSION", 0),
        START("TRACKING_START", 0),
        FIRST_QUARTILE("TRACKING_FIRST_QUARTILE", .25),
        MID("TRACKING_MIDPOINT", .5),
        THIRD_QUARTILE("TRACKING_THIRD_QUARTILE", .75),
        COMPLETE("TRACKING_COMPLETE", 1);

        public final String linkType;
        public final double progress;

        TrackLinkType(String linkType, double progress) {
            this.linkType = linkType;
            this.progress = progress;
        }

        private static Iterable<TrackLinkType> getTrackLinkTypes(double progress) {
            // Progress above 1 is capped, so every type is returned. Example: 0.6 gives
            // IMPRESSION, START, FIRST_QUARTILE and MID. 1.3 is capped to 1 and gives all six. A
            // NaN progress matches nothing, because every comparison with it is false.
            double cappedProgress = Math.min(progress, 1);
            return StreamUtils.stream(Arrays.asList(values()))
                    .filter(trackLinkType -> trackLinkType.progress <= cappedProgress)
                    .collect(Collectors.toList());
        }
    }

    private MyRadioTrackDTO mTrack;

    /**
     * URLs already returned for the current track; cleared only when setTrack receives a different
     * instance.
     */
    private final Set<String> mTrackingUrlsPrevious = new HashSet<>();

    private Disposable disposable;

    private PublishSubject<Pair<Integer, Integer>> mProgressSubject = PublishSubject.create();

    public MyRadioTrackLinkModel(Observable<MyRadioApi> api, IRetryHandler retryHandler) {
        // switchMap rebinds the progress stream to each new API emission. The progress fraction is
        // first divided by second, so a zero second value gives Infinity and every type fires, or
        // gives NaN and no type fires. retryWhen resubscribes the whole chain according to the
        // retry handler's connectivity and backoff policy.
        disposable = api.switchMap(api1 -> mProgressSubject
                .map(pair -> (double) pair.getFirst() / pair.getSecond())
                .map(this::getNewTrackingUrls)
                .filter(set -> !set.isEmpty())
                .flatMapIterable(set -> set)
                .flatMap(s -> RxJavaBridge.toV3Observable(api1.pokeUrl(s))
                        .subscribeOn(Schedulers.io())
                )
        ).retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .subscribe();
    }

    public void setTrack(MyRadioTrackDTO track) {
        // Compares by reference, so passing the same instance again keeps the history and no URL
        // is re-sent.
        if (track != mTrack) {
            mTrack = track;
            mTrackingUrlsPrevious.clear();
        }
    }

    public void handleTime(Pair<Integer, Integer> time) {
        // Only advert tracks feed progress; other track types and a null track send nothing.
        if (mTrack != null && mTrack.getType() == TrackType.ADVERT) {
            mProgressSubject.onNext(time);
        }
    }

    /**
     * Reads mTrack when the progress value is processed, not when handleTime was called.
     */
    private Set<String> getNewTrackingUrls(double progress) {
        if (mTrack == null) {
            return Collections.emptySet();
        }

        Set<String> trackingUrls = new HashSet<>();
        StreamUtils.stream(TrackLinkType.getTrackLinkTypes(progress))
                .forEach(
                        type -> trackingUrls.addAll(StreamUtils.stream(mTrack.getLinks())
                                .filter(link -> link.getType().equals(type.linkType))
                                .map(MyRadioPlaylistItemLinkDTO::getUrl)
                                .collect(Collectors.toList())
                        )
                );

        // Returns only the URLs not sent before, while recording all of them. Example: at 0.3 the
        // impression, start and first-quartile URLs go out; at 0.55 only the midpoint URLs are
        // new.
        Set<String> toTrack = new HashSet<>(trackingUrls);
        toTrack.removeAll(mTrackingUrlsPrevious);
        mTrackingUrlsPrevious.addAll(trackingUrls);

        return toTrack;
    }

    /**
     * After this, handleTime still emits into the subject, but nothing is subscribed, so no URLs
     * are poked.
     */
    public void dispose() {
        disposable.dispose();
    }
}
