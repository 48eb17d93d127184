/*
 * Drives the playbar for one brand's My Radio stream, relaying play, pause and skip clicks to the
 * stream multiplexer. It also feeds the view the buffering state, the play or pause action, skip
 * availability, title, subtitle and thumbnail. onAttach runs the base attach, registers a
 * listener, then builds observables from this brand's stream status, the tracklist and the
 * localization details. These are subscribed on the background scheduler and deliver to the view
 * on the main scheduler. Title and thumbnail switch between the current track and live episode
 * info. onDetach disposes the subscriptions, removes the listener and then runs the base detach.
 */
package com.global.myradio.presenters;

import com.global.core.IResourceProvider;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.Constants;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.MyRadioFeatureDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.ContextualPlaybarPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.guacamole.playback.playbar.view.PlaybarViewListener;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.utils.rx2.UnexpectedErrorHandler;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.R;
import com.global.myradio.injection.MyRadioForegroundScope;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;
import com.global.myradio.models.MyRadioTrackInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import static com.global.guacamole.playback.streams.StreamStatus.State.BUFFERING;
import static com.global.guacamole.playback.streams.StreamStatus.State.PAUSED;
import static com.global.guacamole.playback.streams.StreamStatus.State.PLAYING;
import static com.global.guacamole.utils.rx3.Rx3MappersKt.mapOptional;
import static com.global.guacamole.utils.rx3.Rx3MappersKt.mapToOptional;
import static com.global.guacamole.utils.rx3.Rx3MappersKt.orElse;

@MyRadioForegroundScope
public class MyRadioPlaybarPresenter extends ContextualPlaybarPresenter implements IPresenter<IPlaybarView> {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioPlaybarPresenter.class);

    /**
     * Keeps each view's listener so onDetach removes the same instance.
     */
    private final Map<IPlaybarView, PlaybarViewListener> mViewListeners = new HashMap<>();
    private final BrandData brandData;
    private final ITracklistObservable mTracklistObservable;
    private final IStreamMultiplexer mStreamMultiplexer;
    private final IStreamObservable mStreamObservable;
    private final ILocalizationModel mLocalizationModel;
    private final IRetryHandler mRetryHandler;
    private final MyRadioLiveEpisodeInfoModel mMyRadioLiveEpisodeInfoModel;
    private final MyRadioAnalytics mMyRadioAnalytics;
    /**
     * Carries skip clicks into the skip pipeline; as a field it outlives detach, and clicks sent
     * while no pipeline is subscribed are dropped.
     */
    private final PublishSubject<Object> mSkipSubject = PublishSubject.create();

    /**
     * Replaced by each onAttach; the initial empty composite lets onDetach run before any attach
     * with no effect.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();
    private IResourceProvider resourceProvider;
    private SchedulerProvider schedulers;

    @Inject
    MyRadioPlaybarPresenter(BrandData brandData,
                            ITracklistObservable tracklistObservable,
                            IStreamMultiplexer streamMultiplexer,
                            IStreamObservable streamObservable,
                            ILocalizationModel localizationModel,
                            IRetryHandler retryHandler,
                            MyRadioLiveEpisodeInfoModel myRadioLiveEpisodeInfoModel,
                            MyRadioAnalytics myRadioAnalytics,
                            IResourceProvider resourceProvider,
                            SchedulerProvider schedulers) {
        this.brandData = brandData;

        LOG.d("DIG-2876: MyRadioPlaybarPresenter initialised with " + brandData);
        mTracklistObservable = tracklistObservable;
        mStreamMultiplexer = streamMultiplexer;
        mStreamObservable = streamObservable;
        mLocalizationModel = localizationModel;
        mRetryHandler = retryHandler;
        mMyRadioLiveEpisodeInfoModel = myRadioLiveEpisodeInfoModel;
        mMyRadioAnalytics = myRadioAnalytics;
        this.resourceProvider = resourceProvider;
        this.schedulers = schedulers;
    }

    @Override
    public void onAttach(IPlaybarView view) {
        LOG.d("DIG-2876: MyRadioPlaybarPresenter.attach() with " + brandData);

        // The base presenter attaches first, before this class adds its listener and
        // subscriptions.
        super.onAttach(view);

        PlaybarViewListener listener = new PlaybarViewListener() {
            @Override
            public void onPlayClicked() {
                mStreamMultiplexer.resume();
            }

            @Override
            public void onPauseClicked() {
                mStreamMultiplexer.pause();
            }

            @Override
            public void onStopClicked() {
                // Stop is not supported for this stream; a click throws RuntimeException.
                throw new RuntimeException("MY RADIO STREAM CANNOT STOP");
            }

            @Override
            public void onSkipClicked() {
                mSkipSubject.onNext(Constants.NEXT);
            }

            @Override
            public void onReturnToLiveClicked() {
                // Return to live likewise throws RuntimeException.
                throw new RuntimeException("MY RADIO STREAM CANNOT RETURN TO LIVE");
            }

            @Override
            public void onPlaybarClicked() {
                view.openExpandedPlaybar();
            }
        };

        view.addListener(listener);
        mViewListeners.put(view, listener);

        // Only statuses whose stream identifier matches this brand's My Radio id pass, so states
        // of other streams never reach the view.
        Observable<StreamStatus.State> streamStateObservable = mStreamObservable.onStreamStatusChanged()
                .filter(status -> MyRadioStreamIdentifier.matches(status.getStreamIdentifier(), brandData.getId()))
                .map(StreamStatus::getState);

        // Tracklist errors are retried with the retry handler's connectivity-and-backoff policy.
        // The current track is then cast to MyRadioTrackInfo, so any other track type fails the
        // stream with ClassCastException.
        Observable<MyRadioTrackInfo> trackInfoObservable = mTracklistObservable.getTracklist()
                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                .map(Tracklist::getCurrentTrack)
                .cast(MyRadioTrackInfo.class);

        // Inherited helper that emits whether the home screen is shown in the view's container.
        Observable<Boolean> isDisplayingHomeScreenObservable = getIsDisplayingHomeScreenObservable(view.getContainer());

        // Show the live episode info on the home screen, while paused, or when the current track is not a song
        Observable<ITrackInfo> trackOrEpisodeInfo = Observable.combineLatest(
                isDisplayingHomeScreenObservable,
                streamStateObservable.map(PAUSED::equals),
                trackInfoObservable.map(it -> it != null && it.getTrackType() == TrackType.SONG),
                (isDisplayingHomePage, isPaused, isSong) -> isDisplayingHomePage || isPaused || !isSong)
                .distinctUntilChanged()
                .switchMap(isDisplayingHomePage -> isDisplayingHomePage
                        ? mMyRadioLiveEpisodeInfoModel.getMyRadioLiveEpisodeInfo(brandData)
                        : trackInfoObservable);

        // Each step maps inside an Optional, so missing features, a missing My Radio section or a
        // missing name yield the view's default station name instead of an error.
        Observable<String> subtitleObservable = mLocalizationModel.getDetailsObservable(brandData)
                .map(mapToOptional(LocalizationDetailsDTO::getFeatures))
                .map(mapOptional(FeatureListDTO::getMyRadio))
                .map(mapOptional(MyRadioFeatureDTO::getName))
                .map(orElse(view.getDefaultStationName()));

        // Skip is always shown here; setSkipEnabled below follows the current track's skippable
        // flag.
        view.setSkipVisibility(true);

        // Errors go to onError, except thumbnail errors, which are only logged as warnings. The
        // playback action is the inverse of the paused flag: paused gives PLAYING, otherwise
        // PAUSED. The subtitle is formatted into the my_radio_playbar_info string, and repeats are
        // skipped. Each skip click takes one track from a new tracklist subscription and records
        // the skip with that track's id, title and artist. Only then does it call skip, so the
        // analytics event precedes the skip.
        mSubscriptions = new CompositeDisposable(
                streamStateObservable
                        .map(BUFFERING::equals)
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(view::setBuffering, this::onError),
                streamStateObservable
                        .map(PAUSED::equals)
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(isPaused -> view.setPlaybackAction(isPaused ? PLAYING : PAUSED), this::onError),
                trackInfoObservable
                        .map(MyRadioTrackInfo::isSkippable)
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(view::setSkipEnabled, this::onError),
                trackOrEpisodeInfo
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(item -> view.setTitle(item.getTitle(), item.getArtist()), this::onError),
                subtitleObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .distinctUntilChanged()
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(station -> view.setSubtitle(resourceProvider.getString(R.string.my_radio_playbar_info, station)), this::onError),
                trackOrEpisodeInfo
                        .map(ITrackInfo::getImageThumbnailUrl)
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .subscribeOn(schedulers.getBackground())
                        .observeOn(schedulers.getMain())
                        .subscribe(view::setImageUrl, e -> LOG.w("Unexpected error in My Radio playbar->Thumbnail image handling!", e)),
                mSkipSubject
                        .flatMap(ignored -> trackInfoObservable.take(1))
                        .doOnNext(track -> mMyRadioAnalytics.skipPressed(brandData, track.getTrackId(), track.getTitle(), track.getArtist()))
                        .subscribe(it -> mStreamMultiplexer.skip()));
    }

    @Override
    public void onDetach(IPlaybarView view) {
        // Disposes the subscriptions before removing the listener and running the base detach,
        // undoing onAttach in reverse order.
        mSubscriptions.dispose();
        view.removeListener(mViewListeners.remove(view));

        super.onDetach(view);
    }

    /**
     * Hands stream errors to UnexpectedErrorHandler.onErrorLogAndThrow with this presenter's
     * logger and a fixed message.
     */
    private void onError(Throwable e) {
        UnexpectedErrorHandler.onErrorLogAndThrow(e, "Unexpected error in My Radio playbar.", LOG);
    }
}
