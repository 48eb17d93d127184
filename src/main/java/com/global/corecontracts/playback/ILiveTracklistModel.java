package com.global.corecontracts.playback;

import com.global.guacamole.playback.tracks.models.Tracklist;

import rx.Observable;

/**
 * The tracklist of the live station being played.
 */
public interface ILiveTracklistModel {

    Observable<Tracklist> getTracklist();
}
