/*
 * Resolves the MyRadio station id for each MyRadioId by sending one stations request built from
 * the station name, API, session id and upcoming tracks, then keeps that id for later subscribers.
 * createStationIdObservable builds the request chain and keeps its result in a BehaviorSubject.
 * getStationIdObservable keeps one such observable per id in a map. As a side effect, the first
 * response's playlist items are pushed into the playlist as phantom tracks.
 */
package com.global.myradio.models;

import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioStationRequestDTO;
import com.global.guacamole.data.myradio.response.MyRadioStationsDTO;
import com.global.guacamole.data.myradio.types.MyRadioStationDTO;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

public class MyRadioStationModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioStationModel.class);

    /**
     * Sentinel meaning "no id fetched yet"; a real station id equal to Integer.MIN_VALUE would be
     * treated as not fetched.
     */
    private static final int NO_ID = Integer.MIN_VALUE;

    /**
     * Holds one observable per MyRadioId; reusing the stored observable reuses its
     * BehaviorSubject, so the fetched id is kept for later calls.
     */
    private final Map<MyRadioId, Observable<Integer>> mStationIdObservableMap = new HashMap<>();

    private IMyRadioResponseValidator mValidator;

    private MyRadioSessionModel mSessionModel;

    private UpcomingTracksTracker mUpcomingTracksTracker;

    private MyRadioParameterProvider myRadioParameterProvider;

    public MyRadioStationModel(MyRadioSessionModel sessionModel, IMyRadioResponseValidator validator, UpcomingTracksTracker upcomingTracksTracker, MyRadioParameterProvider myRadioParameterProvider) {
        mSessionModel = sessionModel;
        mValidator = validator;
        mUpcomingTracksTracker = upcomingTracksTracker;
        this.myRadioParameterProvider = myRadioParameterProvider;
    }

    private Observable<Integer> createStationIdObservable(MyRadioId id) {
        BehaviorSubject<Integer> stationIdSubject = BehaviorSubject.createDefault(NO_ID);

        // Any change in the four inputs rebuilds the request, and switchMap drops an in-flight
        // call for stale inputs; firstOrError then ends the chain after the first validated
        // response. An empty stations list makes get(0) throw, so the stream errors.
        Observable<Integer> stationIdObservable = Observable.combineLatest(myRadioParameterProvider.getStationName(id.getBrandData()),
                myRadioParameterProvider.getApi(id),
                mSessionModel.getSessionObservable(id),
                mUpcomingTracksTracker.getUpcomingTracksObservable(id.getBrandData()),
                MyRadioStationRequestData::new)
                .distinctUntilChanged()
                .switchMap(data -> RxJavaBridge.toV3Observable(data.api.stations(data.stationName,
                        new MyRadioStationRequestDTO(data.sessionId, data.upcomingTracks)))
                        .subscribeOn(Schedulers.io())
                        .flatMap(value -> mValidator.validateResponse(id, value)))
                .firstOrError()
                .toObservable()
                .map(MyRadioStationsDTO::getStations)
                .map(stations -> stations.get(0))
                .doOnNext(station -> {
                    // Only a station that comes with a playlist seeds phantom tracks; a null
                    // playlist skips this step.
                    if (station.getPlaylist() != null) {
                        myRadioParameterProvider.getPlaylist(id).setPhantomTracks(station.getPlaylist().getItems());
                    }
                })
                .share()
                .map(MyRadioStationDTO::getId);

        // Each emitted id is written into the subject, so subscribers that arrive after the fetch
        // read it from there without a new request.
        Single<Integer> initialStationIdObservable = stationIdObservable
                .doOnNext(stationIdSubject::onNext)
                .share()
                .firstOrError();

        // While the subject still holds NO_ID, takeWhile lets that value through and triggers the
        // shared request; once the real id is stored, takeWhile completes and the filtered branch
        // emits the cached id. Example: first subscriber sees NO_ID, triggers the request, gets
        // 42; a later subscriber sees 42 straight away.
        return Observable.merge(
                stationIdSubject.filter(id1 -> id1 != NO_ID),
                stationIdSubject.takeWhile(id2 -> id2 == NO_ID)
                        .flatMapSingle(id3 -> initialStationIdObservable)
        );
    }

    public Observable<Integer> getStationIdObservable(MyRadioId id) {
        return MapUtilsKt.putIfAbsent(mStationIdObservableMap, id, () -> createStationIdObservable(id));
    }

    /**
     * Lombok equality lets distinctUntilChanged compare field values, so identical inputs
     * re-emitted by combineLatest do not send another request; the all-args constructor order
     * matches the combiner's argument order.
     */
    @EqualsAndHashCode
    @AllArgsConstructor
    private static class MyRadioStationRequestData {
        String stationName;
        MyRadioApi api;
        String sessionId;
        List<String> upcomingTracks;
    }
}
