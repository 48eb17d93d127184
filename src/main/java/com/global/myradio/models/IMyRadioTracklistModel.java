package com.global.myradio.models;

import com.global.guacamole.playback.tracks.models.Tracklist;

import rx.Observable;

/**
 * A brand's MyRadio tracklist: the current track and the ones lined up after it.
 */
public interface IMyRadioTracklistModel {

    @Deprecated
    Observable<Tracklist> getTracklist();
}
