package com.global.myradio.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * The listener's liking of MyRadio tracks: a score per track, moved by votes on the current track.
 */
public interface IMyRadioTrackScoreModel {

    Observable<Integer> getScoreObservable(int trackId);

    void voteUp();

    void voteDown();
}
