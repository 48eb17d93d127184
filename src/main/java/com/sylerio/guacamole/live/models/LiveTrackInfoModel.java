/*
 * Builds a stream of track info for the live station in the foreground. It follows the brand's
 * current localization and switches to that localization's on-air episode. That episode is turned
 * into live track info, or a LIVE TrackInfo carrying the station tag line stands in when nothing
 * is on air. Dependencies arrive by field injection after the empty constructor. The stream is
 * therefore built lazily on the first request and then shared by every caller.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;
import com.global.guacamole.utils.rx3.Rx3MappersKt;
import com.global.logger.api.android_logger.Logger;
import com.sylerio.guacamole.live.injection.LiveForegroundScope;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

@LiveForegroundScope
public class LiveTrackInfoModel {

    private static final Logger LOG = Logger.FACTORY.create(LiveTrackInfoModel.class);

    @Inject
    EpisodeTrackInfoFactory mEpisodeTrackInfoFactory;

    @Inject
    ILocalizationModel mLocalizationModel;

    @Inject
    ILiveEpisodeObservable mLiveEpisodeObservable;

    @Inject
    BrandData brandData;

    /**
     * Null until the first getStationTrackInfoObservable call, after which it holds the single
     * shared stream for the lifetime of this scoped instance.
     */
    private Observable<ITrackInfo> mStationTrackInfoObservable = null;

    @Inject
    LiveTrackInfoModel() { }

    /**
     * replay(1).refCount() makes all subscribers share one upstream subscription, and a late
     * subscriber immediately receives the latest track info. Upstream is disposed when the last
     * subscriber leaves and rebuilt on the next subscription.
     */
    private Observable<ITrackInfo> createStationTrackInfoObservable() {
        // Each switchMap drops the inner stream of the previous value. A localization change
        // therefore stops listening to the old station's episode, and an episode change stops the
        // old tag-line fallback.
        return mLocalizationModel.getCurrentLocalizationUniversalIdObservable(brandData)
                .switchMap(mLiveEpisodeObservable::getOnAirEpisode)
                .map(Rx3MappersKt.mapOptional(mEpisodeTrackInfoFactory::createLive))
                // Falls back to the station's tag line when no episode is on air
                .switchMap(trackInfo ->
                        trackInfo.map(Observable::just)
                                .orElse(mLocalizationModel.getDetailsObservable(brandData)
                                        .map(LocalizationDetailsDTO::getStation)
                                        .map(stationDTO ->
                                                new TrackInfo(StreamType.LIVE, stationDTO.getTagLine(), "",
                                                        "", "", false, TrackType.SONG)
                                        )
                                )
                )
                .replay(1)
                .refCount();
    }

    public Observable<ITrackInfo> getStationTrackInfoObservable() {
        // Creation is deferred to here because the chain dereferences injected fields, which are
        // still null while the constructor runs.
        if (mStationTrackInfoObservable == null) {
            mStationTrackInfoObservable = createStationTrackInfoObservable();
        }
        return mStationTrackInfoObservable;
    }
}
