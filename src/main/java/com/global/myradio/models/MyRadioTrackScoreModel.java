/*
 * Tracks a user's like score for each track on one brand's MyRadio playlist, where the current
 * track is the first item of the playlist. Scores are seeded from the track's own user-action
 * score the first time it is seen, and are then changed by vote calls. voteUp and voteDown push
 * into subjects whose pipelines report the vote, log analytics and move the stored score by one
 * within MIN_SCORE..MAX_SCORE. getScoreObservable streams score changes for one track id through
 * mTrackScoreSubject.
 */
package com.global.myradio.models;

import com.global.guacamole.Constants;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class MyRadioTrackScoreModel implements IMyRadioTrackScoreModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioTrackScoreModel.class);

    public static final int MIN_SCORE = -5;
    public static final int MAX_SCORE = 5;

    private CompositeDisposable compositeDisposable;

    private MyRadioId id;

    private Disposable mCurrentTrackSubject;

    /**
     * Raw stored scores keyed by track id; reads go through getScore, which clamps them.
     */
    private final Map<Integer, Integer> mLikingScores = new HashMap<>();

    /**
     * Emits (trackId, score) for every setScore call, so listeners filter by id.
     */
    private PublishSubject<Pair<Integer, Integer>> mTrackScoreSubject = PublishSubject.create();

    private PublishSubject<Object> mVoteUpSubject = PublishSubject.create();

    private PublishSubject<Object> mVoteDownSubject = PublishSubject.create();

    private MyRadioPlaylistModel playlistModel;

    public MyRadioTrackScoreModel(MyRadioPlaylistModel playlistModel, MyRadioEventModel eventModel, MyRadioAnalytics myRadioAnalytics, BrandData brandData) {
        compositeDisposable = new CompositeDisposable();
        id = MyRadioId.fromBrand(brandData);
        this.playlistModel = playlistModel;

        // Each vote takes the current track once, so it waits until the playlist has a non-empty
        // list. Example: a score of 4 passes the filter and becomes 5; a further vote at 5 is
        // dropped with no event or analytics. The vote-down pipeline below mirrors this and stops
        // at -5.
        compositeDisposable.add(mVoteUpSubject
                .flatMap(o -> getCurrentTrackObservable()
                        .firstOrError()
                        .toObservable())
                .filter(track -> getScore(track.getTrackId()) < MAX_SCORE)
                .doOnNext(o -> LOG.d("VOTE UP"))
                .doOnNext(track -> eventModel.reportThumbUp(id, track))
                .doOnNext(track -> myRadioAnalytics.voteUpPressed(brandData, track.getTrackId(), track.getTitle(), track.getArtist()))
                .subscribe(track -> setScore(track.getTrackId(), getScore(track.getTrackId()) + 1))
        );

        compositeDisposable.add(mVoteDownSubject
                .flatMap(o -> getCurrentTrackObservable()
                        .firstOrError()
                        .toObservable())
                .filter(track -> getScore(track.getTrackId()) > MIN_SCORE)
                .doOnNext(o -> LOG.d("VOTE DOWN"))
                .doOnNext(track -> eventModel.reportThumbDown(id, track))
                .doOnNext(track -> myRadioAnalytics.voteDownPressed(brandData, track.getTrackId(), track.getTitle(), track.getArtist()))
                .subscribe(track -> setScore(track.getTrackId(), getScore(track.getTrackId()) - 1))
        );
    }

    /**
     * The starting score is read when this method is called, not at subscription, and is 0 if the
     * track is unknown. using keeps a subscription to the current track open for as long as the
     * caller listens, so seeding in getCurrentTrackObservable runs, and it disposes that
     * subscription when the caller disposes.
     */
    @Override
    public Observable<Integer> getScoreObservable(int trackId) {
        Observable<Integer> scores = mTrackScoreSubject
                .startWithItem(new Pair<>(trackId, getScore(trackId)))
                .filter(score -> score.getFirst() == trackId)
                .map(Pair::getSecond);
        return Observable.using(() -> getCurrentTrackObservable().subscribe(), d -> scores, Disposable::dispose);
    }

    @Override
    public void voteUp() {
        mVoteUpSubject.onNext(Constants.NEXT);
    }

    @Override
    public void voteDown() {
        mVoteDownSubject.onNext(Constants.NEXT);
    }

    /**
     * distinctUntilChanged skips identical playlist emissions before the first track is taken; an
     * empty playlist yields no current track.
     */
    private Observable<MyRadioTrackDTO> getCurrentTrackObservable() {
        return playlistModel.getPlaylistObservable(id)
                .distinctUntilChanged()
                .filter(tracks -> !tracks.isEmpty())
                .map(tracks -> tracks.get(0))
                .doOnNext(track -> {
                    // Seeds only once per track id, so a server score never overwrites a score
                    // changed by votes; the server score is rounded to the nearest whole number.
                    if (!mLikingScores.containsKey(track.getTrackId())) {
                        setScore(track.getTrackId(), Math.round(track.getUserActions().getScore()));
                    }
                });
    }

    /**
     * Stores the value as given, without clamping, and notifies every score listener.
     */
    private void setScore(int trackId, Integer score) {
        mLikingScores.put(trackId, score);
        mTrackScoreSubject.onNext(new Pair<>(trackId, score));
    }

    /**
     * Unknown ids read as 0, and stored values are clamped to the range -5..5. Example: a stored 7
     * reads as 5, and a stored -9 reads as -5.
     */
    private int getScore(int trackId) {
        return mLikingScores.containsKey(trackId)
                ? Math.min(Math.max(mLikingScores.get(trackId), MIN_SCORE), MAX_SCORE)
                : 0;
    }

    /**
     * Stops both vote pipelines, so later voteUp and voteDown calls do nothing.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }
}
