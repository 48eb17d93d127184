/*
 * Drives the MyRadio screen for one brand while a view is attached. onAttach gives the view a
 * listener that turns its gestures into stream, queue and vote calls. It then subscribes to the
 * brand's tracklist, pushing each list to the view on the main scheduler. It also reads the
 * compliance flag once. onDetach disposes both subscriptions and removes the listener, so each
 * onAttach needs a matching onDetach.
 */
package com.global.myradio.presenters;

import com.global.core.analytics.data.Subplatform;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.models.IMyRadioTrackScoreModel;
import com.global.myradio.models.MyRadioTrackInfo;
import com.global.myradio.models.MyRadioTracklistModel;
import com.global.myradio.views.IMyRadioView;
import com.global.myradio.views.MyRadioViewListener;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The MyRadio screen of one brand. The brand's tracklist fills the view; swiping the hero or
 * voting it down skips it, votes go to the score model, a removed upcoming track leaves the queue,
 * and back to live plays the brand's live stream and closes the screen.
 */
public class MyRadioPresenter implements IPresenter<IMyRadioView> {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioPresenter.class);

    /**
     * Keeps the exact listener instance added for each view, so onDetach can remove that same one.
     */
    private final Map<IMyRadioView, MyRadioViewListener> mViewListeners = new HashMap<>();

    /**
     * The models and the multiplexer are shared with the rest of the app. The presenter only calls
     * them and does not manage their life.
     */
    private final MyRadioTracklistModel mTracklistModel;
    private final IMyRadioTrackScoreModel mTrackScoreModel;
    private final IStreamMultiplexer mStreamMultiplexer;
    private final MyRadioComplianceModel mMyRadioComplianceModel;
    private final SchedulerProvider schedulers;
    private final BrandData brandData;

    /**
     * Starts as an empty disposable, so disposing it before any onAttach does nothing.
     */
    private Disposable mSubscriptions = Disposable.empty();

    public MyRadioPresenter(
            MyRadioTracklistModel tracklistModel,
            IMyRadioTrackScoreModel trackScoreModel,
            IStreamMultiplexer streamMultiplexer,
            MyRadioComplianceModel myRadioComplianceModel,
            SchedulerProvider schedulers,
            BrandData brandData
    ) {
        mTracklistModel = tracklistModel;
        mTrackScoreModel = trackScoreModel;
        mStreamMultiplexer = streamMultiplexer;
        mMyRadioComplianceModel = myRadioComplianceModel;
        this.schedulers = schedulers;
        this.brandData = brandData;
    }

    @Override
    public void onAttach(IMyRadioView view) {
        MyRadioViewListener listener = new MyRadioViewListener() {
            @Override
            public void onHeroTrackSwiped() {
                // The skip goes to the stream multiplexer, not the queue; moving the queue on is
                // left to the stream.
                mStreamMultiplexer.skip();
            }

            @Override
            public void onPresenterLinkTapped(MyRadioPresenterLinkDTO presenterLinkDTO) {
                // A presenter link carries a title and a picture only: there is nothing to open.
                LOG.d("Presenter link tapped: " + presenterLinkDTO.getTitle());
            }

            // Matches by track id, not by position. Suppose id 42 sits at position 2 of the view's
            // upcoming list: removeTrack(3) is called. Entries that are not MyRadioTrackInfo are
            // passed over, only the first match is removed, and an id with no match changes
            // nothing.
            @Override
            public void onTrackRemoved(int trackId) {
                // The queue's index 0 is the current track; upcoming tracks follow from 1.
                List<ITrackInfo> upcoming = view.getUpcomingTracks();
                for (int i = 0; i < upcoming.size(); i++) {
                    ITrackInfo track = upcoming.get(i);
                    if (track instanceof MyRadioTrackInfo && ((MyRadioTrackInfo) track).getTrackId() == trackId) {
                        mTracklistModel.removeTrack(i + 1);
                        return;
                    }
                }
            }

            @Override
            public void onBackToLiveClicked(boolean animateBackOut) {
                // The live stream is started before the view closes, so playback has already moved
                // when MyRadio leaves the screen.
                mStreamMultiplexer.playLive(brandData, Subplatform.APP);
                view.backToLive();
            }

            @Override
            public void onVoteUp() {
                mTrackScoreModel.voteUp();
            }

            @Override
            public void onVoteDown() {
                mTrackScoreModel.voteDown();
            }

            @Override
            public void onVoteDownAnimationEnd() {
                // A track voted down is not played on.
                mStreamMultiplexer.skip();
            }
        };
        // The listener is added before the subscriptions start, so the view can report gestures as
        // soon as tracks appear.
        view.addListener(listener);
        mViewListeners.put(view, listener);

        view.setLabelBrand(brandData);

        // Two subscriptions share one disposable, and onDetach disposes it. The compliance stream
        // takes only its first value through firstElement. So the reminder is shown at most once
        // per attach, and only when that first value is true; a false first value ends the stream.
        mSubscriptions = new CompositeDisposable(
                RxJavaInterop.toV3Observable(mTracklistModel.getTracklist(brandData))
                        .observeOn(schedulers.getMain())
                        .subscribe(tracklist -> {
                            // A tracklist with no current track shows MyRadioTrackInfo.EMPTY. Its
                            // type is UNKNOWN, so voting is turned off.
                            ITrackInfo current = tracklist.getCurrentTrack() != null ? tracklist.getCurrentTrack() : MyRadioTrackInfo.EMPTY;
                            view.setCurrentTrack(current);
                            view.setUpcomingTracks(tracklist.getUpcomingTracks());
                            // Only songs can be voted on.
                            view.setVotingEnabled(current.getTrackType() == TrackType.SONG);
                        }, error -> LOG.e("MyRadio tracklist failed", error)),
                RxJavaBridge.toV3Observable(mMyRadioComplianceModel.getHasAcceptedComplianceObservable())
                        .firstElement()
                        .filter(accepted -> accepted)
                        .observeOn(schedulers.getMain())
                        .subscribe(accepted -> view.showMyRadioComplianceReminder())
        );
    }

    @Override
    public void onDetach(IMyRadioView view) {
        // Disposing first keeps tracklist updates from reaching the view while it is being
        // detached.
        mSubscriptions.dispose();
        // remove returns null for a view that was never attached, and then nothing is removed from
        // it.
        MyRadioViewListener listener = mViewListeners.remove(view);
        if (listener != null) {
            view.removeListener(listener);
        }
    }
}
