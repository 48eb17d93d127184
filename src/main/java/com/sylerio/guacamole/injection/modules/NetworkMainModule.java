/*
 * Connects the main Dagger graph to networking objects. Four methods hand over instances that Koin
 * already holds, using KoinJavaComponent.get: the HTTP client provider, both API factories and the
 * rx3 retry handler. The schedule, verification and playlists APIs are built from the factories
 * that Dagger passes in. The two connectivity methods only rebind concrete observables to their
 * interfaces. Every binding is @Singleton, so within one component Dagger keeps the first result
 * of each method.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.error.rx2.RetryHandler;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.schedule.ScheduleApi;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.sylerio.guacamole.network.rx2.ConnectivityObservable;

import javax.inject.Singleton;

import dagger.Provides;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The network objects of the main graph. The HTTP client, the API factories and the rx3 retry
 * handler are Koin's (networkUtilsModule, configurationDependenciesModule, errorModule), so Dagger
 * and Koin consumers share them; the APIs are built on them.
 */
@SuppressWarnings("unused")
@dagger.Module
public class NetworkMainModule {

    @Provides
    @Singleton
    IHttpClientProvider provideHttpClientProvider() {
        // Koin must have a definition for IHttpClientProvider when the graph first asks for one,
        // or Koin's get throws instead of returning.
        return get(IHttpClientProvider.class);
    }

    @Provides
    @Singleton
    ApiFactory provideApiFactory() {
        return get(ApiFactory.class);
    }

    @Provides
    @Singleton
    static BffApiFactory provideBffApiFactory() {
        return get(BffApiFactory.class);
    }

    @Provides
    @Singleton
    static PlaylistsApi providePlaylistsApi(BffApiFactory bffApiFactory) {
        // The playlists API comes from the BFF factory, while the schedule and verification APIs
        // below come from ApiFactory.
        return bffApiFactory.create(PlaylistsApi.class);
    }

    @Provides
    @Singleton
    ScheduleApi provideScheduleApi(ApiFactory apiFactory) {
        // The ApiFactory injected here is the Koin instance from provideApiFactory, so all URL
        // APIs share Koin's factory.
        return apiFactory.createUrlApi(ScheduleApi.class);
    }

    @Provides
    @Singleton
    VerificationApi provideVerificationApi(ApiFactory apiFactory) {
        return apiFactory.createUrlApi(VerificationApi.class);
    }

    @Provides
    @Singleton
    IConnectivityObservable provideConnectivityObservableRx2(ConnectivityObservable connectivityObservable) {
        // Dagger constructs ConnectivityObservable itself, and this method only exposes it as the
        // rx2 interface.
        return connectivityObservable;
    }

    @Provides
    @Singleton
    com.global.guacamole.network.rx3.IConnectivityObservable provideConnectivityObservableRx3(
            com.sylerio.guacamole.network.rx3.ConnectivityObservable connectivityObservable) {
        return connectivityObservable;
    }

    @Provides
    @Singleton
    IRetryHandler provideRetryHandler() {
        return get(IRetryHandler.class);
    }

    @Provides
    @Singleton
    com.global.corecontracts.error.rx2.IRetryHandler provideRetryHandlerRx2() {
        // The rx2 handler is built here, not fetched like the rx3 one. Its connectivity observable
        // comes from Koin rather than from provideConnectivityObservableRx2 above, so the two can
        // be different instances.
        return new RetryHandler(get(IConnectivityObservable.class));
    }
}
