/*
 * Supplies the track info that the MyRadio playbar shows for a brand's live station. The chain
 * follows the brand's current localization id and switches to the on-air episode for that id. A
 * present episode becomes live track info through the factory. An absent one switches to the
 * station details and emits a placeholder whose title is the station's tag line. Each switchMap
 * drops the previous inner stream, and any error resubscribes the whole chain through the retry
 * handler.
 */
package com.global.myradio.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;
import com.global.guacamole.utils.rx3.Rx3MappersKt;
import com.global.myradio.injection.MyRadioForegroundScope;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * The episode on air on the brand's live station, shown in the MyRadio playbar while it shows no
 * song; the station's tag line when no episode is on air.
 */
@MyRadioForegroundScope
public class MyRadioLiveEpisodeInfoModel {

    private final ILiveEpisodeObservable mLiveEpisodeObservable;
    private final EpisodeTrackInfoFactory mEpisodeTrackInfoFactory;
    private final IRetryHandler mRetryHandler;
    private final ILocalizationModel mLocalizationModel;

    /**
     * The MyRadioForegroundScope annotation gives this class one instance per scope, so every
     * subscriber in that scope shares these dependencies.
     */
    @Inject
    public MyRadioLiveEpisodeInfoModel(ILiveEpisodeObservable liveEpisodeObservable,
                                       EpisodeTrackInfoFactory episodeTrackInfoFactory,
                                       IRetryHandler retryHandler,
                                       ILocalizationModel localizationModel) {
        mLiveEpisodeObservable = liveEpisodeObservable;
        mEpisodeTrackInfoFactory = episodeTrackInfoFactory;
        mRetryHandler = retryHandler;
        mLocalizationModel = localizationModel;
    }

    public Observable<ITrackInfo> getMyRadioLiveEpisodeInfo(BrandData brandData) {
        // Suppose the localization id changes: switchMap drops the old id's episode stream. If the
        // new id has no episode on air, the Optional is empty and the tag line fallback is emitted
        // instead. That fallback is a LIVE TrackInfo with the tag line as title, empty artist and
        // image fields, not skippable, and of type SONG.
        return mLocalizationModel.getCurrentLocalizationUniversalIdObservable(brandData)
                .switchMap(mLiveEpisodeObservable::getOnAirEpisode)
                .map(Rx3MappersKt.mapOptional(mEpisodeTrackInfoFactory::createLive))
                .switchMap(trackInfo ->
                        trackInfo.map(Observable::just)
                                .orElse(mLocalizationModel.getDetailsObservable(brandData)
                                        .map(LocalizationDetailsDTO::getStation)
                                        .map(stationDTO -> (ITrackInfo) new TrackInfo(StreamType.LIVE, stationDTO.getTagLine(), "",
                                                "", "", false, TrackType.SONG))))
                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff());
    }
}
