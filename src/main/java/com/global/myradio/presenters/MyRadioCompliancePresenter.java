/*
 * Shows a compliance prompt for one brand and turns the view's accept, reject and terms clicks
 * into actions. onAttach registers a listener that pushes each click into its own subject and
 * subscribes one pipeline per subject. A terms click opens the brand's Terms Of Use page from the
 * localized legal links. Accept stores a true compliance flag and closes the view; reject closes
 * the view, stores false and starts the brand's live stream. onDetach must follow onAttach for the
 * same view, since it removes the listener stored there and disposes that attach's subscriptions.
 */
package com.global.myradio.presenters;

import com.global.core.analytics.data.Subplatform;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.Constants;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LegalLinksFeatureDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.logger.api.android_logger.Logger;
import com.global.myradio.views.IMyRadioComplianceView;
import com.global.myradio.views.MyRadioComplianceViewListener;
import com.global.stations.StationsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import java8.util.Optional;

import static com.global.guacamole.utils.stream.StreamUtils.stream;
import static hu.akarnokd.rxjava3.bridge.RxJavaBridge.toV2Observable;
import static hu.akarnokd.rxjava3.bridge.RxJavaBridge.toV2Single;

public class MyRadioCompliancePresenter implements IPresenter<IMyRadioComplianceView> {

    /**
     * Legal link title looked for on terms clicks; the match uses equals, so case and spacing must
     * match exactly.
     */
    static final String TERMS_OF_USE_TITLE_KEY = "Terms Of Use";

    private static final Logger LOG = Logger.FACTORY.create(MyRadioCompliancePresenter.class);
    /**
     * Keeps the listener instance added to each view so onDetach can remove that same object.
     */
    private final Map<IMyRadioComplianceView, MyRadioComplianceViewListener> mViewListeners = new HashMap<>();

    private ILocalizationModel mLocalizationModel;
    private IStreamMultiplexer mStreamMultiplexer;
    private MyRadioComplianceModel myRadioComplianceModel;
    private StationsModel stationsModel;
    private BrandData brandData;

    /**
     * Starts empty so onDetach has no effect before any attach; each onAttach replaces it with
     * that attach's subscriptions.
     */
    private Disposable mSubscriptions = Disposables.empty();

    public MyRadioCompliancePresenter(
            ILocalizationModel localizationModel,
            IStreamMultiplexer streamMultiplexer,
            MyRadioComplianceModel myRadioComplianceModel,
            StationsModel stationsModel,
            BrandData brandData
    ) {
        this.mLocalizationModel = localizationModel;
        mStreamMultiplexer = streamMultiplexer;
        this.myRadioComplianceModel = myRadioComplianceModel;
        this.stationsModel = stationsModel;
        this.brandData = brandData;
    }

    @Override
    public void onAttach(IMyRadioComplianceView view) {
        // Each subject carries one kind of click from the listener into its own pipeline below.
        PublishSubject<Object> globalTermsClicked = PublishSubject.create();
        PublishSubject<Object> globalRejectedClicked = PublishSubject.create();
        PublishSubject<Object> globalAcceptedClicked = PublishSubject.create();

        MyRadioComplianceViewListener listener = new MyRadioComplianceViewListener() {

            @Override
            public void complianceRejected() {
                globalRejectedClicked.onNext(Constants.NEXT);
            }

            @Override
            public void complianceAccepted() {
                globalAcceptedClicked.onNext(Constants.NEXT);
            }

            @Override
            public void termsClicked() {
                globalTermsClicked.onNext(Constants.NEXT);
            }

            // A dismiss reported by the view triggers no action here.
            @Override
            public void dismiss() {

            }

        };
        view.addListener(listener);
        mViewListeners.put(view, listener);

        // Each terms click subscribes to the brand's localization details and reads features, then
        // the legal section, then its links, keeping the first link titled TERMS_OF_USE_TITLE_KEY;
        // when no link matches, the empty Optional is filtered out and no page opens.
        mSubscriptions = new CompositeDisposable(
                globalTermsClicked
                        .flatMap(
                                ignored -> toV2Observable(
                                        mLocalizationModel.getDetailsObservable(brandData)
                                )
                                        .map(LocalizationDetailsDTO::getFeatures)
                                        .map(FeatureListDTO::getLegal)
                                        .map(LegalLinksFeatureDTO::getLinks)
                        )
                        .map(item -> stream(item)
                                .filter(linkDTO -> linkDTO.getTitle().equals(TERMS_OF_USE_TITLE_KEY))
                                .findFirst()
                        )
                        .filter(Optional::isPresent)
                        .map(Optional::get)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            LOG.i("Starting web page: " + item.getUrl() + " for brand " + brandData);
                            // Runs on the main thread because of the observeOn above, passing the
                            // matched link's url and title with the brand.
                            view.startWebPage(item.getUrl(), item.getTitle(), brandData);
                        }),


                globalAcceptedClicked
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                item -> {
                                    // Accept clicks need no lookup, so they move straight to the
                                    // main thread, store true and close the view.
                                    setAcceptedMyRadioCompliance(true);
                                    view.dismiss();
                                }
                        ),

                globalRejectedClicked
                .switchMapSingle(
                        ignored ->
                                toV2Single(stationsModel.getBrandData(brandData.getId()))
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // Reject clicks first fetch this brand's data by id, and
                            // switchMapSingle drops a pending lookup when a newer reject click
                            // arrives. The view then closes, false is stored and live playback of
                            // the fetched brand starts on the app subplatform.
                            view.dismiss();
                            setAcceptedMyRadioCompliance(false);
                            mStreamMultiplexer.playLive(data, Subplatform.APP);
                        })
        );


    }

    @Override
    public void onDetach(IMyRadioComplianceView view) {
        // Removes the listener that onAttach stored for this view and drops its map entry in the
        // same step.
        view.removeListener(mViewListeners.remove(view));
        // Disposing ends all three click pipelines, so later clicks reach no subscriber.
        mSubscriptions.dispose();
    }

    /**
     * Forwards the choice to the compliance model: true on accept, false on reject.
     */
    private void setAcceptedMyRadioCompliance(boolean bool) {
        myRadioComplianceModel.setAcceptedMyRadioCompliance(bool);
    }
}
