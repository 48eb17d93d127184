/*
 * Builds one shared RxJava 1 stream of the live tracklist for the current brand, made of the track
 * now playing and the tracks already played, both taken from station metadata. Stream status
 * switches it on and off: while this brand's live stream is not stopped, the current track and the
 * played tracks are combined into a Tracklist, and otherwise a Tracklist with no current track and
 * an empty list is emitted. Each track id becomes track details paired with a UK restriction flag,
 * which comes from localization features, an IP check and obit mode. Metadata errors are retried
 * through the rx3 retry handler, bridged into RxJava 1, and the newest Tracklist is replayed to
 * each new subscriber.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.playback.MetadataTrackDTO;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.MyRadioFeatureDTO;
import com.global.guacamole.data.services.ValidUkIpDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.utils.rx.ObservablesKt;
import com.global.myradio.models.IObitModeModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

@BrandBackgroundScope
public class LiveTrackListModel implements ILiveTracklistModel {

    //region Fields
    private Observable<Tracklist> mTracklist = null;

    @Inject
    EpisodeTrackInfoFactory mEpisodeTrackInfoFactory;
    @Inject
    TrackDetailsModel mTrackDetailsModel;
    @Inject
    BrandData brandData;
    @Inject
    IStreamObservable mStreamObservable;
    @Inject
    MetadataModel mMetadataModel;
    @Inject
    ILocalizationModel mLocalizationModel;
    @Inject
    IRetryHandler mRetryHandler;
    @Inject
    IObitModeModel mObitModeModel;
    @Inject
    VerificationApi mVerificationApi;
    @Inject
    SchedulerProvider schedulerProvider;
    //endregion

    @Inject
    LiveTrackListModel() {
    }

    //region Public
    @Override
    public Observable<Tracklist> getTracklist() {
        // Created lazily on the first call, and later calls return the same instance. Because of
        // replay(1).refCount(), subscribers share one upstream subscription, which ends when the
        // last one unsubscribes and restarts on the next subscribe.
        if (mTracklist == null) {
            mTracklist = createTracklistObservable();
        }

        return mTracklist;
    }
    //endregion

    //region Private
    private Observable<Tracklist> createTracklistObservable() {
        // For each metadata list this picks any HAPPENING entry and looks up its details, while
        // switchMap drops the lookup for the previous list. For example, [COMMITTED a, HAPPENING
        // b] leads to getTrackInfo("b"). With no HAPPENING entry it emits null, so the Tracklist
        // has no current track.
        Observable<ITrackInfo> latestTracksObservable = mMetadataModel.getMetadataObservableRx1()
                .observeOn(Schedulers.computation())
                .distinctUntilChanged()
                .switchMap(trackDtos -> StreamSupport.stream(trackDtos)
                        .filter(trackDto -> trackDto.getStatus() == MetadataTrackDTO.MetadataTrackStatus.HAPPENING)
                        .findAny()
                        .map(MetadataTrackDTO::getId)
                        .map(this::getTrackInfo)
                        .orElse(Observable.just(null)))
                .retryWhen(this::retry);

        // COMMITTED ids become detail lookups in list order. If the combined result completes
        // without emitting, as with no committed tracks, defaultIfEmpty emits an empty list, so
        // combineLatest still gets a value for this side.
        Observable<List<ITrackInfo>> previousTracksObservable = mMetadataModel.getMetadataObservableRx1()
                .observeOn(Schedulers.computation())
                .map(trackDtos -> StreamSupport.stream(trackDtos)
                        .filter(trackDto -> trackDto.getStatus() == MetadataTrackDTO.MetadataTrackStatus.COMMITTED)
                        .map(MetadataTrackDTO::getId)
                        .map(this::getTrackInfo)
                        .collect(Collectors.toList()))
                .distinctUntilChanged()
                .switchMap(observables -> ObservablesKt.zip(observables).defaultIfEmpty(new ArrayList<>()))
                // emit an empty list before propagating the error so the retry starts from a clean state
                .onErrorResumeNext(e -> Observable.concat(Observable.just(new ArrayList<>()), Observable.error(e)))
                .retryWhen(this::retry);

        // only build a tracklist while this brand's live stream is active
        return RxJavaInterop.toV1Observable(mStreamObservable.onStreamStatusChanged(), BackpressureStrategy.LATEST)
                .map(streamStatus -> LiveStreamIdentifier.matches(streamStatus.getStreamIdentifier(), brandData.getId()) &&
                        streamStatus.getState() != StreamStatus.State.STOPPED)
                .distinctUntilChanged()
                .switchMap(trackOrNull -> trackOrNull
                        ? Observable.combineLatest(latestTracksObservable, previousTracksObservable, Tracklist::new)
                        : Observable.just(new Tracklist(null, Collections.emptyList())))
                .replay(1)
                .refCount();
    }

    /**
     * The rx3 retry handler applied to the errors of these RxJava 1 streams.
     */
    private Observable<?> retry(Observable<? extends Throwable> errors) {
        // The handler returns an rx3 function that is applied to the rx3 view of the RxJava 1
        // errors. Because apply may throw, any throwable is turned into an error observable, and
        // that ends retrying with this error.
        try {
            return RxJavaInterop.toV1Observable(mRetryHandler.handleWithConnectivityAndBackoff().apply(RxJavaInterop.toV3Observable(errors)), BackpressureStrategy.LATEST);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    /**
     * Emits a new TrackInfo each time the details or the restriction flag changes. Nothing is
     * emitted until both have produced a value, and each track is always tagged LIVE and SONG.
     */
    private Observable<ITrackInfo> getTrackInfo(final String trackId) {
        // Both the MyRadio check and checkIpIsInUk subscribe to this features stream separately,
        // and each one bridges the rx3 localization details with a buffering strategy.
        Observable<FeatureListDTO> features = RxJavaInterop.toV1Observable(mLocalizationModel.getDetailsObservable(brandData), BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures);

        // true when MyRadio is enabled, the IP is in the UK and obit mode is off
        Observable<Boolean> isRestrictedToUk = Observable.combineLatest(features
                        .map(FeatureListDTO::getMyRadio)
                        .map(MyRadioFeatureDTO::isEnabled)
                        .switchMap(myRadioEnabled -> myRadioEnabled ? checkIpIsInUk(features) : Observable.just(false)),
                RxJavaInterop.toV1Observable(mObitModeModel.getObitModeObservable(), BackpressureStrategy.LATEST),
                (isEnabled, isObitMode) -> isEnabled && !isObitMode);

        // The lambda already casts to ITrackInfo, and cast() sets the declared element type of the
        // combined observable.
        return Observable.combineLatest(hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(mTrackDetailsModel.getTrackDetails(trackId), io.reactivex.BackpressureStrategy.LATEST),
                isRestrictedToUk, (trackDetailsDTO, isRestricted) -> (ITrackInfo) new TrackInfo(StreamType.LIVE, trackDetailsDTO, isRestricted, TrackType.SONG))
                .cast(ITrackInfo.class);
    }

    /**
     * An empty check URL gives false with no network call, and otherwise the API's isValidUkIp
     * decides. switchMap drops a pending check when new features arrive.
     */
    private Observable<Boolean> checkIpIsInUk(Observable<FeatureListDTO> featureObservable) {
        return featureObservable
                .map(FeatureListDTO::getIpCheck)
                .switchMap(ipCheckDetailsDTO -> ipCheckDetailsDTO.getUrl().isEmpty() ?
                        Observable.just(false) : mVerificationApi.validUkIp(ipCheckDetailsDTO.getUrl())
                        .map(ValidUkIpDTO::isValidUkIp));
    }
    //endregion

}
