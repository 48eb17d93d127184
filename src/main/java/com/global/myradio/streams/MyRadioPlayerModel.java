/*
 * Plays a personalised playlist stream behind the IStreamPlayerModel interface. attach hands over
 * the player, and play wires a set of Rx subscriptions to the brand's playlist observable; the
 * other methods push user and player events into subjects that those subscriptions listen to. The
 * head of the playlist counts as the current track: its URL is registered under a URI built from
 * the track, and up to five tracks are handed to the player for buffering. A finished track is
 * crossfaded into the upcoming one and popped, and completions and skips are reported to the event
 * model. Reaching the error limit, obit mode while playing, or an exhausted playlist switches to
 * the brand's live stream.
 */
package com.global.myradio.streams;

import android.net.Uri;

import com.global.core.analytics.data.Subplatform;
import com.global.core.player.IStreamPlayer;
import com.global.core.player.IStreamPlayerModel;
import com.global.core.player.LiveRestartSwitcherAction;
import com.global.core.player.PlayerTrack;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.error.rx3.IErrorLimitReachedModel;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.Constants;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioAssociateGigyaDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.signin.UserAccountDetails;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.types.Mapper;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.models.IMyRadioErrorMessageModel;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.MyRadioEventModel;
import com.global.myradio.models.MyRadioHashModel;
import com.global.myradio.models.MyRadioPlaylistModel;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import java8.lang.Iterables;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import kotlin.Pair;

/**
 * Holds the state of the current play: brand, station and subscriptions, plus the subjects that
 * link the public event methods to the subscriptions built in play. The player is replaced on
 * attach and detach, and the subscriptions are replaced on each play.
 */
public class MyRadioPlayerModel implements IStreamPlayerModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioPlayerModel.class);

    private MyRadioPlaylistModel mMyRadioPlaylistModel;
    private VariableUrlsProvider mVariableUrlsProvider;
    private IRetryHandler mRetryHandler;
    private IStreamMultiplexer mStreamMultiplexer;
    private MyRadioEventModel mEventModel;
    private MyRadioComplianceModel mMyRadioComplianceModel;
    private IObitModeModel mObitModeModel;
    private IStreamObservable mStreamObservable;
    private IStreamProgressObservable mStreamProgressObservable;
    private UserPreferences mUserPreferences;
    private IErrorLimitReachedModel mErrorNotHandledModel;
    private IMyRadioErrorMessageModel mMyRadioErrorMessageModel;
    private MyRadioParameterProvider myRadioParameterProvider;
    private MyRadioHashModel myRadioHashModel;
    private MyRadioAnalytics myRadioAnalytics;
    private SchedulerProvider schedulers;
    private BrandData brand;
    /**
     * Set by play and read by resume, pause and error; before the first play, brand is null and
     * stationId is 0.
     */
    private int stationId;
    /**
     * Carries one completion value per finished track, either a crossfade timestamp from a
     * finished-track event or the id passed to complete; completionDisposable pairs it with the
     * playlist head.
     */
    private final PublishSubject<Integer> mCompletionsSubject = PublishSubject.create();
    /**
     * Id of the track last started, seeded with 1 and reset to 1 in detach; fromStartDisposable
     * only starts a new head track whose id differs from this value.
     */
    private final BehaviorSubject<Integer> mCurrentTrackIdSubject = BehaviorSubject.createDefault(1);
    /**
     * Skip presses from inside the app; each one is reported with the head track and the player
     * position.
     */
    private final PublishSubject<Object> mSkipsSubject = PublishSubject.create();
    /**
     * Skip presses from the notification; these also send a skip analytics event before the
     * report.
     */
    private final PublishSubject<Object> mSkipFromNotificationSubject = PublishSubject.create();

    /**
     * Prefers the global track id as the URI text and otherwise uses the numeric id, so a track
     * with no global id and id 42 maps to the URI "42". Equal tracks give equal URIs, which the
     * URL provider and buffered set rely on.
     */
    Mapper<MyRadioTrackDTO, Uri> mTrackUriMapper = myRadioTrack ->
            Uri.parse(
                    myRadioTrack.getGlobalTrackID() != null ?
                            myRadioTrack.getGlobalTrackID() :
                            "" + myRadioTrack.getId()
            );

    /**
     * Upper bound on how many head tracks are buffered and given URLs ahead of playback.
     */
    private static final int MYRADIO_BUFFER_TRACKS_COUNT = 5;

    /**
     * Starts empty so the dispose at the top of the first play does nothing.
     */
    private Disposable mSubscriptions = Disposable.empty();
    /**
     * Placeholder player used until attach and again after detach, so the field is never null.
     */
    private IStreamPlayer mStreamPlayer = IStreamPlayer.Companion.getEMPTY();

    public MyRadioPlayerModel(
            MyRadioPlaylistModel myRadioPlaylistModel,
            VariableUrlsProvider variableUrlsProvider,
            IRetryHandler retryHandler,
            IStreamMultiplexer streamMultiplexer,
            MyRadioEventModel eventModel,
            MyRadioComplianceModel myRadioComplianceModel,
            IObitModeModel obitModeModel,
            IStreamObservable streamObservable,
            IStreamProgressObservable streamProgressObservable,
            UserPreferences userPreferences,
            IErrorLimitReachedModel errorNotHandledModel,
            IMyRadioErrorMessageModel myRadioErrorMessageModel,
            MyRadioParameterProvider myRadioParameterProvider,
            MyRadioHashModel myRadioHashModel,
            MyRadioAnalytics myRadioAnalytics,
            SchedulerProvider schedulers
    ) {
        mMyRadioPlaylistModel = myRadioPlaylistModel;
        mVariableUrlsProvider = variableUrlsProvider;
        mRetryHandler = retryHandler;
        mStreamMultiplexer = streamMultiplexer;
        mEventModel = eventModel;
        mMyRadioComplianceModel = myRadioComplianceModel;
        mObitModeModel = obitModeModel;
        mStreamObservable = streamObservable;
        mStreamProgressObservable = streamProgressObservable;
        mUserPreferences = userPreferences;
        mErrorNotHandledModel = errorNotHandledModel;
        mMyRadioErrorMessageModel = myRadioErrorMessageModel;
        this.myRadioParameterProvider = myRadioParameterProvider;
        this.myRadioHashModel = myRadioHashModel;
        this.myRadioAnalytics = myRadioAnalytics;
        this.schedulers = schedulers;
    }

    @Override
    public void attach(IStreamPlayer streamPlayer) {
        mStreamPlayer = streamPlayer;
    }

    @Override
    public <T extends Serializable> void prepare(StreamIdentifier<? extends T> streamIdentifier, long positionMs) {
    }

    @Override
    public <T extends Serializable> void play(StreamIdentifier<? extends T> identifier, long position) {
        // Drops every subscription from the previous play so that old streams stop reacting to the
        // shared subjects.
        mSubscriptions.dispose();

        LOG.d("DIG-2876: play " + identifier);

        // Stored in fields because the lambdas below and resume, pause and error read brand and
        // stationId later, not at subscribe time.
        this.brand = BrandStreamIdentifier.getBrand(identifier);
        this.stationId = MyRadioStreamIdentifier.getStationId(identifier);

        // Each chain below subscribes to this observable separately; most of them add their own
        // connectivity-and-backoff retry.
        Observable<List<MyRadioTrackDTO>> playlist = mMyRadioPlaylistModel.getPlaylistObservable(MyRadioId.fromBrand(brand));

        // Registers the head track's URL on the main scheduler. This chain has no retry, so a
        // playlist error ends it.
        Disposable playFirstTrack = playlist
                .filter(l -> !l.isEmpty())
                .map(l -> l.get(0))
                .observeOn(this.schedulers.getMain())
                .subscribe(
                        myRadioTrack -> {
                            Uri uri = mTrackUriMapper.map(myRadioTrack);
                            mVariableUrlsProvider.set(uri, myRadioTrack.getAACUrl());
                        }
                );

        Disposable loadSecondTrack = playlist
                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                .filter(l -> !l.isEmpty())
                .map(l -> {
                    // For example, a playlist of 8 tracks gives 5 to buffer, and a playlist of 3
                    // gives all 3.
                    int tracksToBuffer = Math.min(l.size(), MYRADIO_BUFFER_TRACKS_COUNT);
                    // next 5 tracks
                    return IntStreams.range(0, tracksToBuffer)
                            .boxed()
                            .map(l::get)
                            .collect(Collectors.toList());
                })
                .filter(l -> !l.isEmpty())
                .subscribe(
                        l -> {
                            MyRadioTrackDTO preloadTrack = l.get(0); // first track
                            // distinct must run before toMap, because Collectors.toMap throws on
                            // duplicate keys when a track repeats among tracks 1 to 4.
                            Map<MyRadioTrackDTO, Uri> map = StreamSupport
                                    .stream(l)
                                    .skip(1) // all of them apart from track[0]
                                    .distinct() // don't include repeated ones
                                    .collect(Collectors.toMap(track -> track, mTrackUriMapper::map));
                            // Registers URLs for all buffered tracks, including the head, so every
                            // URI handed to the player can be resolved.
                            Iterables.forEach(l, track -> mVariableUrlsProvider.set(mTrackUriMapper.map(track), track.getAACUrl()));
                            // The head is passed separately as the track to preload; the set holds
                            // the distinct URIs of the remaining buffered tracks.
                            mStreamPlayer.setBufferedTracks(mTrackUriMapper.map(preloadTrack), new HashSet<>(map.values()));
                        }
                );

        // Grouped so that both registration chains are disposed together with the rest.
        CompositeDisposable playWithAdaptation = new CompositeDisposable(
                playFirstTrack,
                loadSecondTrack
        );

        // For every non-empty playlist emission, switchMap re-subscribes to the completions
        // subject. Each completion is therefore paired with the head of the latest playlist, and
        // values emitted before the first such playlist are lost.
        Disposable completionDisposable = playlist
                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                .filter(l -> l.size() > 0)
                .switchMap(
                        (List<MyRadioTrackDTO> l) -> mCompletionsSubject.map(
                                integer -> new Pair<>(
                                        l.get(0),
                                        integer
                                )
                        )
                )
                .subscribe(
                        pair -> {
                            MyRadioTrackDTO previousTrack = pair.getFirst();
                            mEventModel.reportComplete(brand, previousTrack, pair.getSecond());
                        }
                );


        // Each skip takes the first playlist value that arrives after it and reports its head
        // together with the player position, cast to int milliseconds. flatMap lets overlapping
        // skips each produce a report.
        Disposable skipDisposable = mSkipsSubject
                .flatMap(
                        o -> playlist
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                                .take(1)
                )
                .filter(l -> l.size() > 0)
                .map(
                        l -> new Pair<>(
                                l.get(0),
                                (int) mStreamPlayer.getCurrentPositionMs()
                        )
                )
                .subscribe(
                        pair -> mEventModel.reportSkip(MyRadioId.fromBrand(brand), pair.getFirst(), pair.getSecond())
                );

        // Same as the skip chain above, but it also logs the skip to analytics with the head's id,
        // title and artist before reporting.
        Disposable skipFromNotificationDisposable = mSkipFromNotificationSubject
                .flatMap(
                        o -> playlist
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                                .take(1)
                )
                .filter(l -> l.size() > 0)
                .map(
                        l -> new Pair<>(
                                l.get(0),
                                (int) mStreamPlayer.getCurrentPositionMs()
                        )
                )
                .doOnNext(pair -> myRadioAnalytics.skipPressed(brand, pair.getFirst().getId(), pair.getFirst().getTitle(), pair.getFirst().getArtist()))
                .subscribe(
                        pair -> mEventModel.reportSkip(MyRadioId.fromBrand(brand), pair.getFirst(), pair.getSecond())
                );

        // Rebuilds a GigyaAssociator whenever the radio hash, the signed-in account or the API
        // changes.
        Disposable myRadioAssociationUpdate = Observable.combineLatest(
                myRadioHashModel.asObservable(brand),
                mUserPreferences.getSignedInAccount().getObservable(),
                myRadioParameterProvider.getApi(MyRadioId.fromBrand(brand)),
                GigyaAssociator::new
        )
                .filter(GigyaAssociator::isValid)
                .distinctUntilChanged(GigyaAssociator::isUnchanged)
                .switchMap(
                        myRadioAssociateGigyaDTO -> myRadioAssociateGigyaDTO.associateGigyaWithMyRadio()
                                .subscribeOn(Schedulers.io())
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                )
                .subscribe();

        // When the error limit is reached, shows the retries-exceeded message and switches to the
        // brand's live stream.
        Disposable disposable = mErrorNotHandledModel.getErrorsLimitReachedObservable().subscribe(o -> {
            mMyRadioErrorMessageModel.postRetriesExceededMessage();
            mStreamMultiplexer.playLive(BrandStreamIdentifier.getBrand(identifier), Subplatform.APP);
        });

        final Observable<StreamStatus.State> playerStateObservable =
                mStreamObservable.onStreamStatusChanged().map(StreamStatus::getState);
        // Falls back to live each time obit mode is on while the player reports PLAYING; either
        // input changing re-evaluates the pair.
        Disposable obitDisposable = Observable.combineLatest(
                mObitModeModel.getObitModeObservable(),
                playerStateObservable,
                (obitMode, state) -> obitMode && StreamStatus.State.PLAYING.equals(state))
                .filter(isObitModeRequired -> isObitModeRequired)
                .subscribe(
                        status -> mStreamMultiplexer.playLive(BrandStreamIdentifier.getBrand(identifier), Subplatform.APP)
                );

        // Reacts only when the playlist head changes. It reads the current track id once per new
        // head, and it restarts playback only if that head is not already the track in use.
        Disposable fromStartDisposable = playlist
                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                .filter(it -> !it.isEmpty())
                .map(l -> l.get(0))
                .distinctUntilChanged()
                .switchMap(t -> mCurrentTrackIdSubject.firstOrError().toObservable().filter(id -> t.getId() != id.intValue()).map(ignored -> t))
                .observeOn(this.schedulers.getMain())
                .subscribe(
                        track -> {
                            Uri uri = mTrackUriMapper.map(track);
                            mVariableUrlsProvider.set(uri, track.getAACUrl());

                            // Only reached when the head track differs from the last played id
                            if (mStreamPlayer.isPlaying()) {
                                // When paused, the URL and id are still updated, but playback is
                                // not started.
                                mStreamPlayer.play(new PlayerTrack(uri, brand.getTitle(), ""), identifier);
                            }

                            // Recording the id here stops a repeat emission of the same head from
                            // starting it again.
                            mCurrentTrackIdSubject.onNext(track.getId());
                        }
                );

        // Pairs each new advert head track with stream progress that has a duration above 1. These
        // pairs feed the track link model, which receives the advert and its current position and
        // duration.
        Disposable restartForAdsWorkaround = Observable.combineLatest(
                playlist
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .filter(it -> !it.isEmpty())
                        .map(l -> l.get(0))
                        .distinctUntilChanged()
                        .filter(track -> track.getType() == TrackType.ADVERT),
                mStreamProgressObservable.getStreamProgressObservable().filter(streamProgressData -> streamProgressData.getDuration() > 1),
                Pair::new)
                .observeOn(schedulers.getMain())
                .subscribe(pair -> {
                    myRadioParameterProvider.getTrackLinkModel(brand).setTrack(pair.getFirst());
                    myRadioParameterProvider.getTrackLinkModel(brand).setTrack(pair.getFirst());
                    myRadioParameterProvider.getTrackLinkModel(brand).handleTime(new Pair<>(pair.getSecond().getCurrentProgressMillis(), pair.getSecond().getDuration()));
                });

        // Receives the player attached when play runs; a later attach does not reach this chain.
        // Events only flow once compliance has been accepted.
        Observable<TrackFinishedEvent> previousAndNext = MyRadioTrackFinishedKt.onTrackFinished(
                RxJavaBridge.toV3Observable(mMyRadioComplianceModel.getHasAcceptedComplianceObservable()).filter(in -> in),
                playlist,
                mStreamPlayer,
                mStreamObservable
        );

        Disposable trackFinishedDisposable = previousAndNext
                .observeOn(this.schedulers.getMain())
                .subscribe(
                        pair -> {
                            MyRadioTrackDTO finished = pair.getFinished();
                            // Reports completion through the same subject used by complete, so
                            // completionDisposable pairs it with the current head.
                            mCompletionsSubject.onNext(finished.crossfadeTimestamp());
                            // Passing the duration as both position and length marks the finished
                            // track as fully elapsed.
                            myRadioParameterProvider.getTrackLinkModel(brand).handleTime(new Pair<>(finished.getDurationMs(), finished.getDurationMs()));

                            MyRadioTrackDTO upcoming = pair.getUpcoming();

                            // The URL must be registered before crossfade so the player can
                            // resolve the upcoming URI.
                            Uri uri = mTrackUriMapper.map(upcoming);
                            mVariableUrlsProvider.set(uri, upcoming.getAACUrl());
                            mStreamPlayer.crossfade(new PlayerTrack(uri, upcoming.getTitle(), ""), identifier);

                            // The id is updated before pop. If the pop makes the playlist emit
                            // with the upcoming track as head, fromStartDisposable then sees a
                            // matching id and does not start it again.
                            mCurrentTrackIdSubject.onNext(upcoming.getId());

                            mMyRadioPlaylistModel.pop(brand);
                        }
                );

        // Falls back to the live stream when there is no next track to pop
        Disposable playLiveDisposable = mPlayNextSubject.switchMap(o ->
                RxJavaBridge.toV3Observable(mMyRadioComplianceModel
                        .getHasAcceptedComplianceObservable()
                        .firstOrError()
                        .toObservable()
                )
        )
                .filter(it -> it)
                .subscribe(hasAccepted -> {
                    // Runs after each skip or complete, once the first compliance value is true.
                    // switchMap lets a newer event replace one still waiting for that value.
                    boolean popSuccessful = mMyRadioPlaylistModel.pop(brand);
                    if (!popSuccessful) {
                        mStreamMultiplexer.playLive(BrandStreamIdentifier.getBrand(identifier), Subplatform.APP);
                    }
                });

        // Collects every subscription made above, so a single dispose in the next play or in
        // detach stops them all.
        disposable = new CompositeDisposable(
                playWithAdaptation,
                completionDisposable,
                skipDisposable,
                skipFromNotificationDisposable,
                myRadioAssociationUpdate,
                disposable,
                obitDisposable,
                fromStartDisposable,
                restartForAdsWorkaround,
                trackFinishedDisposable,
                playLiveDisposable
        );

        mSubscriptions = disposable;
    }

    /**
     * Although declared here, it is initialised at construction, before play can subscribe to it.
     */
    private final PublishSubject<Object> mPlayNextSubject = PublishSubject.create();

    @Override
    public void resume() {
        mStreamPlayer.resume();
        // Analytics use the station and brand stored by the last play.
        myRadioAnalytics.streamResumed(stationId, brand);
    }

    @Override
    public void pause() {
        mStreamPlayer.pause();
        myRadioAnalytics.streamPaused(stationId, brand);
    }

    @Override
    public void restart(LiveRestartSwitcherAction action) {
        // Live restart is not available for this stream; callers get
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("MyRadioPlayerModel::restart");
    }

    @Override
    public void detach() {
        mSubscriptions.dispose();
        // Resets the last-started id to its seed so a later play does not compare against a stale
        // track.
        mCurrentTrackIdSubject.onNext(1);
        // Releases the player so no further calls reach it after detach.
        mStreamPlayer = IStreamPlayer.Companion.getEMPTY();
    }

    @Override
    public void skip(boolean fromNotification) {
        // The branch only chooses which report chain runs; both paths then request the next track
        // below.
        if (fromNotification) {
            mSkipFromNotificationSubject.onNext(Constants.NEXT);
        } else {
            mSkipsSubject.onNext(Constants.NEXT);
        }

        // Triggers the pop or the fallback to live in playLiveDisposable.
        mPlayNextSubject.onNext(Constants.NEXT);
    }

    @Override
    public void complete(int trackId) {
        // The id is reported as the completion value, and the playlist then advances as after a
        // skip.
        mCompletionsSubject.onNext(trackId);
        mPlayNextSubject.onNext(Constants.NEXT);
    }

    @Override
    public void error(Exception exception) {
        LOG.e("Error in MyRadioPlayerModel", exception);
        // Logs the failure and reports it against the station and brand of the last play.
        myRadioAnalytics.streamError(stationId, brand);
    }

    /**
     * Snapshot of the hash, signed-in account and API taken from combineLatest. It decides whether
     * an association call is needed and builds that call.
     */
    private static class GigyaAssociator {
        private final String mMyRadioHash;
        private final UserAccountDetails mUserAccountDetails;
        private final MyRadioApi mMyRadioApi;

        GigyaAssociator(String myRadioHash, UserAccountDetails userAccountDetails, MyRadioApi myRadioApi) {
            this.mMyRadioHash = myRadioHash;
            this.mUserAccountDetails = userAccountDetails;
            this.mMyRadioApi = myRadioApi;
        }

        boolean isValid() {
            // A null uid, an empty uid or an empty hash all count as not valid, so no call is
            // made.
            return Optional.ofNullable(mUserAccountDetails.getUid())
                    .map(uid -> !uid.isEmpty() && !mMyRadioHash.isEmpty())
                    .orElse(false);
        }

        Observable<Void> associateGigyaWithMyRadio() {
            // Sends the hash with the account's uid, signature timestamp and signature, adapting
            // the API's observable to RxJava 3.
            return RxJavaBridge.toV3Observable(
                    mMyRadioApi.associateGigyaWithMyRadio(new MyRadioAssociateGigyaDTO(
                            mMyRadioHash,
                            mUserAccountDetails.getUid(),
                            mUserAccountDetails.getUidSignatureTimestamp(),
                            mUserAccountDetails.getUidSignature()
                    ))
            );
        }

        boolean isUnchanged(GigyaAssociator gigyaAssociator) {
            // Compares only the hash and uid, which decides when distinctUntilChanged lets a new
            // association through.
            return mMyRadioHash.equals(gigyaAssociator.mMyRadioHash) &&
                    mUserAccountDetails.getUid().equals(gigyaAssociator.mUserAccountDetails.getUid());
        }
    }
}
