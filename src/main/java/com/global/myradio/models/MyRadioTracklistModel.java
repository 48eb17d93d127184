/*
 * Keeps one shared, lazily built stream of MyRadio tracklists. The playlist stream is bridged from
 * RxJava 3 through RxJava 2 into RxJava 1. Each playlist is switch-mapped to a zip of per-track
 * streams, and the first track becomes the current item. Each track stream emits a quick
 * placeholder first, then a version enriched with track-detail images, or the placeholder again if
 * the detail lookup fails. The branded getTracklist must run before the no-argument one, which
 * only returns the cached stream.
 */
package com.global.myradio.models;

import com.global.corecontracts.myradio.IMyRadioTracklistManipulator;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackDetailsDTO;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.utils.rx.ObservablesKt;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.injection.MyRadioId;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.BackpressureStrategy;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;
import rx.functions.Func1;

public class MyRadioTracklistModel implements IMyRadioTracklistModel, IMyRadioTracklistManipulator {
    private static final Logger LOG = Logger.FACTORY.create(MyRadioTracklistModel.class);
    /**
     * Built by the first branded getTracklist call and never replaced, so brands passed on later
     * calls have no effect.
     */
    private Observable<Tracklist> mTracklist = null;
    private TrackDetailsModel mTrackDetailsModel;
    private MyRadioPlaylistModel mPlaylistModel;

    /**
     * Set in the constructor and used only by removeTrack, so removal may use a different brand
     * than the one the cached tracklist was built for.
     */
    private BrandData brandData;

    public MyRadioTracklistModel(TrackDetailsModel trackDetailsModel, MyRadioPlaylistModel playlistModel, BrandData brandData) {
        mTrackDetailsModel = trackDetailsModel;
        mPlaylistModel = playlistModel;
        this.brandData = brandData;
    }

    @Override
    public void removeTrack(int index) {
        mPlaylistModel.removeTrack(index, brandData);
    }

    private Observable<Tracklist> createTracklistObservable(BrandData brandData) {
        // BUFFER queues playlist emissions for a slow subscriber instead of dropping them during
        // the RxJava 2 to RxJava 1 conversion.
        return RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(mPlaylistModel.getPlaylistObservable(MyRadioId.fromBrand(brandData))), BackpressureStrategy.BUFFER)
                .switchMap((Func1<List<MyRadioTrackDTO>, Observable<List<ITrackInfo>>>) myRadioTrackDTOS -> {
                    List<Observable<ITrackInfo>> observables = StreamSupport.stream(myRadioTrackDTOS)
                            .map(this::createTrackInfo)
                            .collect(Collectors.toList());
                    return ObservablesKt.zip(observables);
                })
                .map(list -> new Tracklist(list.isEmpty() ? MyRadioTrackInfo.EMPTY : list.remove(0), list))
                .replay(1)
                .refCount();
    }

    private Observable<ITrackInfo> createTrackInfo(MyRadioTrackDTO myRadioTrackDTO) {
        MyRadioPresenterLinkDTO presenterLinkDTO = myRadioTrackDTO.getPresenterLink();
        // With a presenter link, its title and image are shown; without one, the track title is
        // shown with an empty image. The thumbnail is always empty here.
        ITrackInfo trackInfo = new MyRadioTrackInfo(
                presenterLinkDTO != null ? presenterLinkDTO.getTitle() : myRadioTrackDTO.getTitle(),
                myRadioTrackDTO.getArtist(),
                presenterLinkDTO != null ? presenterLinkDTO.getImageUrl() : "",
                "",
                myRadioTrackDTO);

        // The placeholder is emitted at once, then the detail-based version follows. That version
        // always uses the track's own title, even when a presenter link exists.
        return Observable.merge(
                Observable.just(trackInfo),
                mTrackDetailsModel.getTrackDetailsRx1(myRadioTrackDTO.getGlobalTrackID())
                        .map((Func1<TrackDetailsDTO, ITrackInfo>) trackDetails ->
                                new MyRadioTrackInfo(
                                        myRadioTrackDTO.getTitle(),
                                        myRadioTrackDTO.getArtist(),
                                        trackDetails.getImageUrl(),
                                        trackDetails.getImageThumbnailUrl(),
                                        myRadioTrackDTO
                                ))
                        .onErrorResumeNext(Observable.just(trackInfo))
        ).cast(ITrackInfo.class);
    }

    public Observable<Tracklist> getTracklist(BrandData brandData) {
        // The first call fixes the brand for the lifetime of this model.
        if(mTracklist == null) {
            LOG.d("DIG-2876: Creating new tracklist for " + brandData);
            mTracklist = createTracklistObservable(brandData);
        }
        return mTracklist;
    }

    @Override
    @Deprecated
    public Observable<Tracklist> getTracklist() {
        LOG.w("DIG-2876: MyRadioTracklistModel.getTracklist() called without brand argument!");
        // Throws if no branded getTracklist call has built the stream yet.
        if(mTracklist == null) {
            throw new RuntimeException("Bad Brand!");
        }
        return mTracklist;
    }
}
