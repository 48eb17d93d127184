/*
 * Connects a localization view to the localization model for the current brand. onAttach
 * subscribes the view to two streams, the list of available localizations and the universal id of
 * the current one, both delivered on the Android main thread. It also registers a click listener
 * that logs the choice to analytics and stores it in the model. The subscriptions and listener are
 * kept in maps keyed by the view, so onDetach removes exactly what onAttach added for that view.
 * Each onAttach should therefore be paired with an onDetach for the same view.
 */
package com.sylerio.guacamole.localization.presenters;

import com.global.core.IForegroundAnalytics;
import com.global.corecontracts.error.rx3.IErrorHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.services.LocalizedStation;
import com.global.guacamole.mvp.IPresenter;
import com.global.logger.api.android_logger.Logger;
import com.sylerio.guacamole.localization.views.ILocalizationView;
import com.sylerio.guacamole.localization.views.LocalizationViewListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LocalizationPresenter implements IPresenter<ILocalizationView> {
    private static final Logger LOG = Logger.FACTORY.create(LocalizationPresenter.class);

    ILocalizationModel localizationModel;
    IErrorHandler errorHandler;
    IForegroundAnalytics analytics;
    BrandData brandData;

    /**
     * Keyed by view, so one presenter can serve several attached views at once, each with its own
     * listener and subscriptions.
     */
    private final Map<ILocalizationView, LocalizationViewListener> viewListeners = new HashMap<>();
    private final Map<ILocalizationView, Disposable> subscriptions = new HashMap<>();

    public LocalizationPresenter(ILocalizationModel localizationModel,
                                 IErrorHandler errorHandler,
                                 IForegroundAnalytics analytics,
                                 BrandData brandData) {
        this.localizationModel = localizationModel;
        this.errorHandler = errorHandler;
        this.analytics = analytics;
        this.brandData = brandData;

    }

    @Override
    public void onAttach(ILocalizationView target) {
        LocalizationViewListener listener = new LocalizationViewListener() {
            @Override
            public void onItemClicked(LocalizedStation item) {
                // The model gets both ids: the universal id, which the current-localization stream
                // and the adapter's row matching use, and the plain id, which is also what
                // analytics records.
                analytics.logLocalizationSelected(item.getId());
                localizationModel.setLocalizationId(brandData, item.getUniversalId(), item.getId());
            }
        };

        // Both subscriptions go into one CompositeDisposable, so a single dispose in onDetach
        // stops them together.
        subscriptions.put(
                target,
                new CompositeDisposable(
                        localizationModel
                                .getAvailableLocalizationsListObservable(brandData)
                                .compose(
                                        errorHandler.handleErrorsObservable(
                                                throwable -> target.onNetworkError(),
                                                throwable -> target.onDataError()
                                        )
                                )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        target::displayAvailableLocalizations,
                                        this::onError
                                ),
                        localizationModel
                                .getCurrentLocalizationUniversalIdObservable(brandData)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        target::setCurrentLocalization,
                                        this::onError
                                )
                )
        );

        viewListeners.put(target, listener);
        target.addListener(listener);
    }

    @Override
    public void onDetach(ILocalizationView target) {
        target.removeListener(viewListeners.remove(target));
        // This is null when the view was never attached, which leaves nothing to dispose.
        Disposable subscription = subscriptions.remove(target);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void onError(Throwable t) {
        LOG.e("Unexpected error in localization presenter subscription.", t);
        // The thrown exception carries only the message; the original throwable appears only in
        // the log call above.
        throw new IllegalStateException("Unexpected error in localization presenter subscription.");
    }
}
