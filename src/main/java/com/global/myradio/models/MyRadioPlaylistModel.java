package com.global.myradio.models;

import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.request.MyRadioStationRequestDTO;
import com.global.guacamole.data.myradio.types.MyRadioStationDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.HttpException;

/**
 * The queue of each brand's MyRadio tracks: the first is playing, the rest follow. While the
 * queue is down to its last track, the brand's MyRadio station is asked for more, and its playlist
 * is appended, leaving out tracks already queued.
 */
public class MyRadioPlaylistModel {

    private final Map<MyRadioId, BehaviorSubject<List<MyRadioTrackDTO>>> mTracks = new HashMap<>();
    private final Map<MyRadioId, Observable<List<MyRadioTrackDTO>>> mPlaylists = new HashMap<>();

    private final MyRadioParameterProvider parameterProvider;
    private final MyRadioHashModel hashModel;
    private final UpcomingTracksTracker upcomingTracksTracker;

    public MyRadioPlaylistModel(MyRadioParameterProvider parameterProvider, MyRadioHashModel hashModel, UpcomingTracksTracker upcomingTracksTracker) {
        this.parameterProvider = parameterProvider;
        this.hashModel = hashModel;
        this.upcomingTracksTracker = upcomingTracksTracker;
    }

    /**
     * One shared stream per brand; a new subscriber gets the current queue first.
     */
    public synchronized Observable<List<MyRadioTrackDTO>> getPlaylistObservable(MyRadioId id) {
        return MapUtilsKt.putIfAbsent(mPlaylists, id, () -> {
            BehaviorSubject<List<MyRadioTrackDTO>> tracks = tracks(id);
            Observable<List<MyRadioTrackDTO>> refill = tracks
                    .filter(list -> list.size() <= 1)
                    .switchMap(list -> fetchStationTracks(id))
                    .doOnNext(newTracks -> append(id, newTracks))
                    .ignoreElements()
                    .toObservable();
            return Observable.merge(tracks, refill).replay(1).refCount();
        });
    }

    /**
     * Moves the queue on by one track. Returns false, leaving the queue as it is, when no track
     * follows the current one.
     */
    public synchronized boolean pop(BrandData brandData) {
        BehaviorSubject<List<MyRadioTrackDTO>> tracks = tracks(MyRadioId.fromBrand(brandData));
        List<MyRadioTrackDTO> list = tracks.getValue();
        if (list.size() < 2) {
            return false;
        }
        tracks.onNext(new ArrayList<>(list.subList(1, list.size())));
        return true;
    }

    /**
     * Takes the track at index (0 is the current one) out of the queue; an index outside it
     * changes nothing.
     */
    public synchronized void removeTrack(int index, BrandData brandData) {
        BehaviorSubject<List<MyRadioTrackDTO>> tracks = tracks(MyRadioId.fromBrand(brandData));
        List<MyRadioTrackDTO> list = new ArrayList<>(tracks.getValue());
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            tracks.onNext(list);
        }
    }

    private synchronized void append(MyRadioId id, List<MyRadioTrackDTO> newTracks) {
        BehaviorSubject<List<MyRadioTrackDTO>> tracks = tracks(id);
        List<MyRadioTrackDTO> list = new ArrayList<>(tracks.getValue());
        Set<Integer> queued = new HashSet<>();
        for (MyRadioTrackDTO track : list) {
            queued.add(track.getId());
        }
        boolean changed = false;
        for (MyRadioTrackDTO track : newTracks) {
            if (queued.add(track.getId())) {
                list.add(track);
                changed = true;
            }
        }
        if (changed) {
            tracks.onNext(list);
        }
    }

    private synchronized BehaviorSubject<List<MyRadioTrackDTO>> tracks(MyRadioId id) {
        return MapUtilsKt.putIfAbsent(mTracks, id, () -> BehaviorSubject.createDefault(Collections.emptyList()));
    }

    /**
     * One station request, for the listener's hash as session and the live station's upcoming
     * tracks. A failed answer is an error.
     */
    private Observable<List<MyRadioTrackDTO>> fetchStationTracks(MyRadioId id) {
        BrandData brandData = id.getBrandData();
        return Observable.combineLatest(
                parameterProvider.getStationName(brandData),
                parameterProvider.getApi(id),
                hashModel.asObservable(brandData),
                upcomingTracksTracker.getUpcomingTracksObservable(brandData),
                (stationName, api, hash, upcomingTracks) -> api.stations(stationName, new MyRadioStationRequestDTO(hash, upcomingTracks)))
                .take(1)
                .switchMap(call -> RxJavaBridge.toV3Observable(call).subscribeOn(Schedulers.io()))
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpException(response);
                    }
                    List<MyRadioTrackDTO> items = new ArrayList<>();
                    for (MyRadioStationDTO station : response.body().getStations()) {
                        if (station.getPlaylist() != null) {
                            items.addAll(station.getPlaylist().getItems());
                        }
                    }
                    return items;
                });
    }
}
