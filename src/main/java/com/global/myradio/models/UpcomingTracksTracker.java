package com.global.myradio.models;

import com.global.guacamole.brand.BrandData;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracks lined up next on each brand's live stream, by track id, so that a MyRadio station
 * request can name them. A brand with none reported yet has an empty list.
 */
public class UpcomingTracksTracker {

    private final Map<Integer, BehaviorSubject<List<String>>> mUpcomingTracks = new ConcurrentHashMap<>();

    private BehaviorSubject<List<String>> subject(BrandData brandData) {
        return mUpcomingTracks.computeIfAbsent(brandData.getId(), id -> BehaviorSubject.createDefault(Collections.emptyList()));
    }

    /**
     * Called by the live player as its metadata names the next tracks.
     */
    public void setUpcomingTracks(BrandData brandData, List<String> trackIds) {
        subject(brandData).onNext(trackIds);
    }

    public Observable<List<String>> getUpcomingTracksObservable(BrandData brandData) {
        return subject(brandData).distinctUntilChanged();
    }
}
