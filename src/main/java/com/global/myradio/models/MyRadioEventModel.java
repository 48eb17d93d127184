/*
 * Sends listener events about MyRadio tracks to the MyRadio API without waiting for a reply. Each
 * public method picks one event type and passes it to report. report pairs the brand's stored hash
 * with the API for the id and builds one event call from the first pair. It runs that call on the
 * io scheduler and retries through the retry handler. Callers get no result and no disposable; an
 * error left after the retries is only logged.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.request.MyRadioEventDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Sends what the listener did with a MyRadio track (finished, skipped, voted) to the MyRadio
 * API, under the listener's hash, so the station can shape what comes next.
 */
public class MyRadioEventModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioEventModel.class);

    /**
     * These strings travel as the type field of MyRadioEventDTO, and each public method below
     * passes exactly one of them.
     */
    static final String COMPLETE = "COMPLETE";
    static final String SKIP = "SKIP";
    static final String THUMB_UP = "THUMB_UP";
    static final String THUMB_DOWN = "THUMB_DOWN";

    private final MyRadioParameterProvider parameterProvider;
    private final MyRadioHashModel hashModel;
    private final IRetryHandler retryHandler;

    public MyRadioEventModel(MyRadioParameterProvider parameterProvider, MyRadioHashModel hashModel, IRetryHandler retryHandler) {
        this.parameterProvider = parameterProvider;
        this.hashModel = hashModel;
        this.retryHandler = retryHandler;
    }

    /**
     * Unlike the other three methods, this one takes BrandData and derives the id with
     * MyRadioId.fromBrand.
     */
    public void reportComplete(BrandData brandData, MyRadioTrackDTO track, int positionMs) {
        report(MyRadioId.fromBrand(brandData), COMPLETE, track, positionMs);
    }

    public void reportSkip(MyRadioId id, MyRadioTrackDTO track, int positionMs) {
        report(id, SKIP, track, positionMs);
    }

    /**
     * Votes are not tied to a playback point, so both vote methods send position 0.
     */
    public void reportThumbUp(MyRadioId id, MyRadioTrackDTO track) {
        report(id, THUMB_UP, track, 0);
    }

    public void reportThumbDown(MyRadioId id, MyRadioTrackDTO track) {
        report(id, THUMB_DOWN, track, 0);
    }

    private void report(MyRadioId id, String type, MyRadioTrackDTO track, int positionMs) {
        // take(1) keeps later hash or API emissions from sending the same event again. retryWhen
        // resubscribes to everything above it, so each retry rebuilds the call from a fresh hash
        // and API. track must be non-null, because the combiner reads track.getId().
        Observable.combineLatest(
                hashModel.asObservable(id.getBrandData()),
                parameterProvider.getApi(id),
                (hash, api) -> api.event(new MyRadioEventDTO(hash, type, track.getId(), positionMs)))
                .take(1)
                .flatMap(call -> RxJavaBridge.toV3Observable(call).subscribeOn(Schedulers.io()))
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .subscribe(ignored -> { }, error -> LOG.e("MyRadio " + type + " event not sent", error));
    }
}
