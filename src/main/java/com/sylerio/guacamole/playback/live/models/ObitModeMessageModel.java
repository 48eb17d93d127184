package com.sylerio.guacamole.playback.live.models;

import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.myradio.models.IObitModeModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * Emits true when playback moves from a MyRadio stream to a non-MyRadio stream
 * while obit mode is on.
 */
public class ObitModeMessageModel implements IObitModeMessageModel {
    //flag must be initially false
    private boolean mObitModeMessageEnabled;
    private IObitModeModel mObitModeModel;
    private IStreamObservable mStreamObservable;
    private Observable<Boolean> mObitModeMessageObservable = null;

    public ObitModeMessageModel(IObitModeModel obitModeModel, IStreamObservable streamObservable) {
        mObitModeModel = obitModeModel;
        mStreamObservable = streamObservable;
    }

    @Override
    public Observable<Boolean> getObitModeMessageObservable() {
        // Built on the first request and then reused, so later calls return the same Observable
        // instance.
        if (mObitModeMessageObservable == null) {
            mObitModeMessageObservable = createObitModeMessageObservable();
        }
        return mObitModeMessageObservable;
    }

    private Observable<Boolean> createObitModeMessageObservable() {
        // Observable emitting current stream type
        Observable<StreamType> streamTypeObservable = mStreamObservable.onStreamStatusChanged()
                .map(StreamStatus::getStreamIdentifier)
                .map(StreamIdentifier::getStreamType)
                .distinctUntilChanged();
        // Observable emitting true when current stream type is MyRadio
        Observable<Boolean> isMyRadio =
                streamTypeObservable.map(streamType -> StreamType.MYRADIO.equals(streamType));
        // distinctUntilChanged drops repeated obit mode values, so an unchanged setting does not
        // trigger the combine step again.
        Observable<Boolean> obitModeOnAnyTime = mObitModeModel.getObitModeObservable()
                .distinctUntilChanged();
        // mObitModeMessageEnabled remembers whether the previous emission was a MyRadio stream,
        // so the message is shown once when leaving MyRadio with obit mode on
        return Observable.combineLatest(isMyRadio, obitModeOnAnyTime,
                (isMyRadio1, obitModeOn) -> {
                    // For example, a MyRadio stream leaves the flag true. A switch to a
                    // non-MyRadio stream with obit mode on then gives true and emits once, and the
                    // next combined value sees the flag false and is filtered out.
                    boolean canBeShown = !isMyRadio1 && obitModeOn && mObitModeMessageEnabled;
                    // The flag updates on every combined value, including obit mode toggles.
                    // Turning obit mode on while already on a non-MyRadio stream therefore never
                    // emits.
                    mObitModeMessageEnabled = isMyRadio1;
                    return canBeShown;
                }).filter(value -> value);
    }


}
